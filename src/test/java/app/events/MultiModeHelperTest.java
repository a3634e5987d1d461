/*
 * Exercises MultiModeHelper, built from an int and a target object, across its uses: closing
 * drawers, padding a menu and a sheet for insets, routing log events, storing URL events, building
 * loaders and handing out pooled objects. Each test builds real views, preferences, files or
 * resources under Robolectric and asserts the effect it can observe.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import composite.ComponentBinding;
import entries.Holder;
import graphics.InsetValues;
import hashing.DigestHolder;
import hashing.ObjectPool;
import insets.InsetsImpl;
import insets.WindowInsetsWrapper;
import loaders.Loader;
import loaders.ResourceLoader;
import measurement.LogChannel;
import measurement.LogSet;
import measurement.ServiceComponent;
import measurement.ServiceContext;
import measurement.StoredState;
import measurement.TaskScheduler;
import navigation.InsetsFrameLayout;
import navigation.MenuPresenter;
import sheet.InsetsCallback;
import sheet.SheetDialog;

// the plain Application: these helpers need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiModeHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds window insets whose system insets are left, top, right and bottom, as given.
     */
    private static WindowInsetsWrapper insets(int left, int top, int right, int bottom) {
        return new WindowInsetsWrapper(new InsetsImpl(new InsetValues(left, top, right, bottom)));
    }

    @Test
    public void closeDrawerClosesAnOpenUnlockedDrawer() {
        DrawerLayout drawerLayout = new DrawerLayout(context);
        View drawer = new View(context);
        drawerLayout.addView(drawer, new DrawerLayout.LayoutParams(100, 100, Gravity.START));
        MultiModeHelper helper = new MultiModeHelper(0, drawerLayout);

        // A closed drawer gives false; opened without animation it closes and gives true; locked
        // open it gives false and stays open.
        assertFalse(helper.closeDrawer(drawer));
        drawerLayout.openDrawer(drawer, false);
        assertTrue(helper.closeDrawer(drawer));
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer);
        assertFalse(helper.closeDrawer(drawer));
        assertTrue(drawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void windowInsetsPadTheNavigationMenuAndTheSheet() {
        InsetsFrameLayout layout = new InsetsFrameLayout(context);
        MenuPresenter presenter = new MenuPresenter();
        presenter.headerLayout = new FrameLayout(context);
        presenter.menuView = new View(context);
        layout.presenter = presenter;
        MultiModeHelper helper = new MultiModeHelper(0, layout);

        // With top 24 and bottom 48 the layout stores them as its inset rect, the empty header
        // lets the menu list take both as padding, and the returned insets have no system insets
        // left.
        WindowInsetsWrapper left = helper.applyWindowInsets(layout, insets(0, 24, 0, 48));
        assertEquals(new Rect(0, 24, 0, 48), layout.insets);
        assertEquals(24, presenter.menuView.getPaddingTop());
        assertEquals(48, presenter.menuView.getPaddingBottom());
        assertEquals(InsetValues.ZERO, left.impl.getSystemInsets());
        assertTrue(layout.willNotDraw());
        // with a header the list is not padded for the status bar
        presenter.headerLayout.addView(new View(context));
        helper.applyWindowInsets(layout, insets(0, 30, 0, 10));
        // Top padding drops to 0 while the bottom follows the new 10, so only the status-bar
        // padding depends on the header.
        assertEquals(0, presenter.menuView.getPaddingTop());
        assertEquals(10, presenter.menuView.getPaddingBottom());

        View sheet = new View(context);
        SheetDialog dialog = new SheetDialog(context, sheet, new BottomSheetBehavior());
        MultiModeHelper sheetHelper = new MultiModeHelper(24, dialog);
        WindowInsetsWrapper first = insets(0, 24, 0, 0);
        // The insets come back as the same object, and the attached callback pads the sheet by
        // max(0, 24 − 0) = 24, its top being 0 before any layout.
        assertSame(first, sheetHelper.applyWindowInsets(sheet, first));
        InsetsCallback firstCallback = dialog.insetsCallback;
        assertEquals(24, sheet.getPaddingTop());
        // New insets replace the callback instead of reusing it, and max(0, 0 − 0) clears the
        // padding.
        sheetHelper.applyWindowInsets(sheet, insets(0, 0, 0, 0));
        assertNotSame(firstCallback, dialog.insetsCallback);
        assertEquals(0, sheet.getPaddingTop());
    }

    /** A channel that records what reaches it, under its own name. */
    private static final class Recorder extends LogChannel {
        final String name;
        final List<String> lines;

        Recorder(String name, List<String> lines) {
            super(0);
            this.name = name;
            this.lines = lines;
        }

        @Override
        public void log(String message) {
            // Overriding log also catches the logWith methods, which build their text and call
            // log, so each line shows the channel and the final text.
            lines.add(name + " " + message);
        }
    }

    @Test
    public void eventsAreLoggedByLevelAndFlags() {
        List<String> lines = new ArrayList<>();
        LogSet logs = new LogSet();
        logs.levelOneLog = new Recorder("one", lines);
        logs.levelTwoFirstFlagLog = new Recorder("two-first", lines);
        logs.levelTwoNoFlagLog = new Recorder("two-none", lines);
        logs.levelTwoLog = new Recorder("two", lines);
        logs.levelFiveLog = new Recorder("five", lines);
        logs.defaultLog = new Recorder("default", lines);
        // Level four and the level-five flag channels keep their real defaults; no call below is
        // expected to reach them.
        MultiModeHelper helper = new MultiModeHelper(0, new ServiceComponent(new ServiceContext(logs, null, null)));

        // Level 2 with both flags true goes to the first-flag channel, both false to the no-flag
        // channel, false then true to the plain channel; level 5 with false then true goes to its
        // plain channel, level 3 to the default. One to three arguments follow a colon; the
        // four-argument call and the empty lists leave the message bare.
        helper.dispatchEvent(1, "m", Collections.emptyList(), false, false);
        helper.dispatchEvent(2, "m", Collections.singletonList("a"), true, true);
        helper.dispatchEvent(2, "m", Arrays.asList("a", "b"), false, false);
        helper.dispatchEvent(2, "m", Arrays.asList("a", "b", "c"), false, true);
        helper.dispatchEvent(5, "m", Arrays.asList("a", "b", "c", "d"), false, true);
        helper.dispatchEvent(3, "m", Collections.emptyList(), true, true);
        assertEquals(Arrays.asList("one m", "two-first m: a", "two-none m: a, b", "two m: a, b, c", "five m", "default m"), lines);

        // A service with no log set makes dispatch fail with the "Component not created" message
        // of requireInitialized.
        MultiModeHelper uncreated = new MultiModeHelper(0, new ServiceComponent(new ServiceContext(null, null, null)));
        try {
            uncreated.dispatchEvent(1, "m", Collections.emptyList(), false, false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Component not created", e.getMessage());
        }
    }

    @Test
    public void urlEventsAreStoredAndSessionsExpire() {
        StoredState state = new StoredState(context.getSharedPreferences("measurement-test", Context.MODE_PRIVATE));
        ServiceContext service = new ServiceContext(new LogSet(), state, new TaskScheduler(Thread.currentThread()));
        MultiModeHelper helper = new MultiModeHelper(0, service);
        // Fresh preferences read 0 for the time, so there is no timestamp and no session is
        // expired yet.
        assertFalse(helper.hasStoredTimestamp());
        assertFalse(helper.isSessionExpired());

        Bundle params = new Bundle();
        params.putString("a", "1");
        // With an empty second argument the stored URL is auto followed by the bundle as a query,
        // auto?a=1, and a time is stored with it.
        helper.logUrlEvent(params, "");
        assertEquals("auto?a=1", context.getSharedPreferences("measurement-test", Context.MODE_PRIVATE).getString("last_url", null));
        assertTrue(helper.hasStoredTimestamp());
        assertFalse(helper.isSessionExpired());
        // 31 minutes ago is past the 30-minute timeout
        state.lastUrlTime.setTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        // About 1,860,000 ms have passed against a timeout of 1,800,000 ms, since Settings returns
        // each key's default.
        assertTrue(helper.isSessionExpired());

        // This scheduler's worker is a different, unstarted thread, so the worker-thread check
        // throws.
        MultiModeHelper elsewhere = new MultiModeHelper(0, new ServiceContext(new LogSet(), state, new TaskScheduler(new Thread())));
        try {
            elsewhere.logUrlEvent(params, "page");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Call expected from worker thread", e.getMessage());
        }
    }

    @Test
    public void loaderFactoriesBuildStreamFetchers() throws Exception {
        // With 0 and a content resolver the helper acts as a loader factory; this loader needs
        // nothing from the registry, so null is passed.
        MultiModeHelper uriFactory = new MultiModeHelper(0, context.getContentResolver());
        Loader uriLoader = uriFactory.buildLoader(null);
        File file = File.createTempFile("loader", ".txt");
        Files.write(file.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        // A file Uri suffices: the fetcher reports InputStream as its data class and delivers the
        // file's bytes.
        DataFetcher fetcher = uriLoader.buildFetcher(Uri.fromFile(file));
        assertEquals(InputStream.class, fetcher.getDataClass());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // The check on read relies on this callback having run before loadData returns.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                try {
                    ((InputStream) data).transferTo(read);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        fetcher.cleanup();
        assertEquals("photo", read.toString("UTF-8"));
        file.delete();

        // mode 15 loads resources by their android.resource Uri through the registry's Uri loader
        MultiModeHelper resourceFactory = new MultiModeHelper(15, context.getResources());
        // The stub registry checks that the resource loader asks for a Uri-to-InputStream loader,
        // then returns the one built above.
        Loader resourceLoader = resourceFactory.buildLoader((model, data) -> {
            assertEquals(Uri.class, model);
            assertEquals(InputStream.class, data);
            return uriLoader;
        });
        assertTrue(resourceLoader instanceof ResourceLoader);
        // A framework drawable id resolves to real names, so the Uri loader yields a stream
        // fetcher instead of null.
        assertTrue(resourceLoader.buildFetcher(android.R.drawable.btn_default) instanceof StreamLocalUriFetcher);
    }

    @Test
    public void digestsComeFromThePoolAndBindingsFromTheHolder() throws Exception {
        MultiModeHelper helper = new MultiModeHelper();
        // The no-argument helper's delegate is an object pool whose acquire gives a holder of a
        // SHA-256 digest.
        DigestHolder holder = (DigestHolder) ((ObjectPool) helper.delegate).acquire();
        assertEquals("SHA-256", holder.digest.getAlgorithm());
        byte[] hash = holder.digest.digest("abc".getBytes(StandardCharsets.US_ASCII));
        // Only the first four bytes of the hash of abc are compared.
        assertArrayEquals(new byte[] {(byte) 0xba, 0x78, 0x16, (byte) 0xbf}, Arrays.copyOf(hash, 4));
        // createPooled makes a fresh holder rather than returning the acquired one.
        assertNotSame(holder, helper.createPooled());

        Holder pair = new Holder();
        pair.first = new core.Component() {
        };
        pair.second = new config.Configuration() {
        };
        // With 11 and a holder, createPooled binds the holder's first as the component and its
        // second as the configuration, keeping the same objects.
        ComponentBinding binding = (ComponentBinding) new MultiModeHelper(11, pair).createPooled();
        assertSame(pair.first, binding.component);
        assertSame(pair.second, binding.configuration);
    }
}
