/*
 * Drives MainActivity through its controller and checks several behaviours: which toolbar icons
 * each tab shows, drawer and back handling, album creation, the collage picker, the camera round
 * trip, and the intents the drawer items start. setUp registers the media provider, makes
 * AsyncTask work run inline and builds the activity. A test can destroy the controller and call
 * start() again to see what a fresh instance keeps. Results are read from Robolectric shadows
 * (started intents, toasts, dialogs, broadcasts), and tearDown resets AdGate after each test.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.fragment.PhotoGalleryFragment;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdGate;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.android.providers.media.MediaProvider;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** The main screen: its tabs, the toolbar icons each shows, the drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These three fields are reassigned by start() and by recreate, so after a restart they always
     * point at the newest instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Registering MediaProvider under MediaStore.AUTHORITY makes the activity's media queries
        // and inserts reach a working provider in the JVM.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // With Runnable::run as the executor, every AsyncTask body runs synchronously on the
        // calling thread, so loads are finished before any assertion reads the screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start();
    }

    @After
    public void tearDown() {
        AdGate.reset();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.main_viewpager);
        // Idling runs work posted during setup, such as fragment transactions and adapter updates,
        // before the test looks up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void eachTabShowsItsToolbarIconsAndTheTabIsKept() {
        // Tab 0 (Photos) is the start page; on it the camera icon shows and search is hidden.
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals("Photos", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        assertEquals("Albums", tabs.getTabAt(2).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.main_camera));
        assertEquals(View.GONE, visibility(R.id.main_search));

        // On Videos (index 1), both the camera and the more icon are hidden.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, visibility(R.id.main_camera));
        assertEquals(View.GONE, visibility(R.id.main_more));
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, visibility(R.id.main_search));
        assertEquals(View.VISIBLE, visibility(R.id.main_plus));
        assertEquals(View.GONE, visibility(R.id.main_collage));

        // The old instance is fully destroyed before a new one is built. The pager still being on
        // index 2 shows that the chosen tab is stored outside the activity instance.
        controller.pause().stop().destroy();
        start();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, visibility(R.id.main_search));
    }

    @Test
    public void backClosesTheDrawerThenGoesToPhotos() {
        pager.setCurrentItem(2);
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
        // Passing false skips the animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();           // starts closing the drawer (the slide needs drawing)
        // Back with the drawer open does not change tabs; the pager stays on 2.
        assertEquals(2, pager.getCurrentItem());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed and a tab other than Photos showing, back returns to index 0
        // instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void plusAsksForANameAndRefusesAnEmptyOne() {
        pager.setCurrentItem(2);
        activity.findViewById(R.id.main_plus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first OK is pressed with the input untouched, so it meets the empty-name check.
        dialog.findViewById(R.id.btOk).performClick();
        assertEquals("Album name cannot be empty", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.main_plus).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Party");
        dialog.findViewById(R.id.btOk).performClick();
        // A valid name creates Pictures/Party with a default_image.jpg inside it, so the new album
        // is not an empty folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Party/default_image.jpg").exists());
    }

    @Test
    public void collageButtonShowsThePickerAndTheSavedBroadcastOrBackRemovesIt() {
        activity.findViewById(R.id.main_collage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The collage button puts PhotoGalleryFragment into the gallery container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container) instanceof PhotoGalleryFragment);

        // The "IMAGE_SAVED" broadcast is the signal that removes the picker; once idled, the
        // container is empty again.
        activity.sendBroadcast(new Intent("IMAGE_SAVED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container));

        // The device's Back in the picker discards the collage and keeps the app.
        activity.findViewById(R.id.main_collage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, since the earlier IMAGE_SAVED is still in the
        // recorded list.
        assertEquals("DISCARD_COLLAGE", broadcasts.get(broadcasts.size() - 1).getAction());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favoritesAndCollageOpenAtTheAdGateWithOnlyOneNetworkAId() {
        AdGate.passNextTap(activity, "a");      // online, only the Admob id set
        // The counter is set to the value held in intersttital_middle_clickcounter1. The 0
        // asserted after the drawer tap shows that this tap reset it.
        AdsID.intersttital_middle_clickcounter = AdsID.intersttital_middle_clickcounter1;
        assertEquals(MyFavoritesActivity.class.getName(), drawerItem(R.id.nav_fav).getComponent().getClassName());
        assertEquals(0, AdsID.intersttital_middle_clickcounter);
        activity.findViewById(R.id.main_collage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container) instanceof PhotoGalleryFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: an empty file gives null
    public void cameraShotIsSavedAfterTheScreenIsRecreatedAndAnEmptyShotIsRefused() throws Exception {
        // One storage root as on a device, and no FileProvider roots cached from an earlier test's storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        CameraApp.install(activity);

        activity.findViewById(R.id.main_camera).performClick();
        // The activity picks this uri for the camera. writeShot fills it, and its last path
        // segment names the saved copy.
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result is handed to the recreated instance, so the pending output uri must survive
        // the recreation for the save to find the shot.
        activity = controller.recreate().get();   // e.g. rotated while the camera is open
        CameraApp.writeShot(output);
        // The result is delivered directly with request code 1 and no data intent, so the shot can
        // only be found through the output uri.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        // The copy lands in the app's files directory under the uri's last segment and must hold
        // bytes.
        assertTrue(new File(activity.getFilesDir(), output.getLastPathSegment()).length() > 0);

        activity.findViewById(R.id.main_camera).performClick();   // the camera returns OK but writes nothing
        // No writeShot precedes this result, so the output file is empty. Under native graphics it
        // decodes to null, and the save is refused.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Failed to save image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs a navigation menu item as if it were tapped, and returns the next intent the activity
     * started (null if it started none).
     */
    private Intent drawerItem(int id) {
        NavigationView nav = activity.findViewById(R.id.main_navview);
        nav.getMenu().performIdentifierAction(id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        assertEquals(MyFavoritesActivity.class.getName(), drawerItem(R.id.nav_fav).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), drawerItem(R.id.nav_mycreation).getComponent().getClassName());
        assertEquals(VaultPinActivity.class.getName(), drawerItem(R.id.nav_vault).getComponent().getClassName());

        // The share item starts a chooser. The ACTION_SEND intent it wraps sits in EXTRA_INTENT.
        Intent share = drawerItem(R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store query "id=<package>", so it points at this app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        // Rate opens the market details uri built from the package name.
        assertEquals("market://details?id=" + activity.getPackageName(), drawerItem(R.id.nav_rate).getDataString());
        assertEquals(Intent.ACTION_VIEW, drawerItem(R.id.nav_privacy).getAction());
    }
}
