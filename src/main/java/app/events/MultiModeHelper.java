/*
 * Bundles small adapters for drawer closing, window insets, measurement logging and URL tracking,
 * image loading, object pools, task completion, ad requests, timing and target config behind one
 * class. Constructors fill mode and delegate: some build the delegate themselves (a map, list,
 * latch, main-looper handler, node provider, request options or config), others take it from the
 * caller. Methods that switch on mode pick a branch by it, while the rest ignore mode and depend
 * on delegate's type alone. Only the int constructor's default branch and the MutableConfig
 * constructor reach applyTargetConfig, which forces mode 3.
 */
package app.events;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.NodeInfo;
import accessibility.ViewCommand;

import adrequest.RequestOptions;

import adsupport.AdComponent;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import callbacks.Callback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.d21;
import com.google.android.gms.internal.ads.dw0;
import com.google.android.gms.internal.ads.l11;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import composite.ComponentBinding;

import config.Configuration;

import app.analytics.EventRelay;

import core.Component;

import entries.Entry;
import entries.Holder;

import fragments.FragmentCallback;
import fragments.FragmentRecord;

import graphics.InsetValues;
import graphics.ValueExtractor;

import handlers.HandlerFactory;

import hashing.DigestHolder;
import hashing.ObjectPool;

import insets.InsetsDispatcher;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.ViewSupport;
import insets.WindowInsetsWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import keys.TargetOptions;

import loaders.ByteConverter;
import loaders.FetcherFactory;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.UriLoader;

import logging.EventLogger;

import measurement.ConfigKeys;
import measurement.LogChannel;
import measurement.LogSet;
import measurement.ServiceComponent;
import measurement.ServiceContext;
import measurement.StoredState;
import measurement.TaskScheduler;

import navigation.InsetsFrameLayout;
import navigation.MenuPresenter;

import options.ConfigOrder;
import options.MutableConfig;
import options.Option;

import sheet.InsetsCallback;
import sheet.SheetDialog;

import target.TargetType;

import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.ResultListener;

import timing.TimingClient;

/**
 * Each instance plays one role, chosen by mode. The delegate's runtime type must match
 * that role, or the casts in the shared methods throw ClassCastException.
 */
public class MultiModeHelper implements ValueExtractor, ViewCommand, Callback, ByteConverter, LoaderFactory,
        FetcherFactory, FragmentCallback, dw0, l11, InsetsListener, EventLogger, ResultListener, FailureListener,
        CompletionListener {
    // selects which role the shared methods play for this instance
    public int mode;
    /**
     * Public and not final, so callers can replace it; whatever type it holds decides which
     * methods can run.
     */
    public Object delegate;

    /**
     * Mode is set before the ObjectPool receives this helper, so any createPooled call made
     * through it already takes the default SHA-256 branch.
     */
    public MultiModeHelper() {
        this.mode = 14;
        this.delegate = new ObjectPool(this);
    }

    /**
     * Closes the drawer only when it is open and not locked open, returning true just when a close
     * was started; a closed or locked-open drawer yields false.
     */
    @Override
    public final boolean closeDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.delegate;
        // getClass serves as a null check, so a null delegate throws NullPointerException here
        // rather than later.
        drawerLayout.getClass();
        if (drawerLayout.isDrawerOpen(view)
                && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view);
            return true;
        }
        return false;
    }

    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        switch (this.mode) {
            case 24:
                SheetDialog dialog = (SheetDialog) this.delegate;
                // Each dispatch replaces the callback, so the old one is detached first to keep a
                // single insets callback registered on the behavior.
                InsetsCallback oldCallback = dialog.insetsCallback;

                if (oldCallback != null) {
                    dialog.behavior.removeBottomSheetCallback(oldCallback);
                }
                // The new callback captures this dispatch's insets together with the sheet
                // container.
                dialog.insetsCallback = new InsetsCallback(dialog.sheetContainer, insets);
                InsetsCallback newCallback = dialog.insetsCallback;
                newCallback.attach(dialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                InsetsCallback addedCallback = dialog.insetsCallback;

                // The behavior adds a callback only once, even when insets are dispatched again
                // before a new callback replaces it.
                bottomSheetBehavior.addBottomSheetCallback(addedCallback);

                // Mode 24 passes the incoming insets on unconsumed, unlike the default branch.
                return insets;
            default:
                // The default branch treats delegate as the frame layout: it records the insets,
                // pads the menu, forwards insets to the header and returns them consumed.
                InsetsFrameLayout layout = (InsetsFrameLayout) this.delegate;

                // The rect is created on the first dispatch and reused afterwards.
                if (layout.insets == null) {
                    layout.insets = new Rect();
                }

                layout.insets.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                MenuPresenter presenter = layout.presenter;

                presenter.getClass();

                int top = insets.getTop();

                // Top padding is recomputed only when the top inset changes, and it is the inset
                // only while the header has no children and applyTopInset is set, otherwise 0;
                // e.g. top going from 0 to 24 with an empty header and the flag on pads the menu
                // 24 at the top.
                if (presenter.topInset != top) {
                    presenter.topInset = top;
                    int paddingTop = 0;
                    if (presenter.headerLayout.getChildCount() == 0 && presenter.applyTopInset) {
                        paddingTop = presenter.topInset;
                    }
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
                }

                // Bottom padding is reapplied on every dispatch, keeping whatever top padding is
                // current.
                View menuView = presenter.menuView;
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
                InsetsDispatcher.dispatchToChildren(presenter.headerLayout, insets);
                InsetsImpl impl = insets.impl;
                // Drawing is skipped when the system insets are all zero or no inset foreground is
                // set.
                layout.setWillNotDraw(impl.getSystemInsets().equals(InsetValues.ZERO) || layout.insetForeground == null);
                ViewSupport.requestRedraw(layout);
                // Returns the result of consuming the insets rather than the incoming insets.
                return impl.consume();
        }
    }

    /**
     * Picks a log channel from level and flags, then logs str with up to three list entries.
     * Levels 1, 2, 4 and 5 have their own channels; any other level, including 3, uses the default
     * log. For levels 2 and 5, firstFlag wins, then secondFlag false picks the no-flag channel;
     * e.g. level 5, firstFlag false, secondFlag false gives levelFiveNoFlagLog.
     */
    public final void dispatchEvent(int level, String str, List list, boolean firstFlag, boolean secondFlag) {
        LogChannel channel;
        Object obj = this.delegate;
        switch (level) {
            case 1: {
                LogSet logs = ((ServiceContext) ((ServiceComponent) obj).service).logs;
                // Every branch verifies the log set is initialized before reading a channel from
                // it.
                ServiceContext.requireInitialized(logs);
                channel = logs.levelOneLog;
                break;
            }
            case 2: {
                LogSet logs = ((ServiceContext) ((ServiceComponent) obj).service).logs;
                ServiceContext.requireInitialized(logs);
                if (firstFlag) {
                    channel = logs.levelTwoFirstFlagLog;
                } else if (!secondFlag) {
                    channel = logs.levelTwoNoFlagLog;
                } else {
                    channel = logs.levelTwoLog;
                }
                break;
            }
            case 4: {
                LogSet logs = ((ServiceContext) ((ServiceComponent) obj).service).logs;
                ServiceContext.requireInitialized(logs);
                channel = logs.levelFourLog;
                break;
            }
            case 5: {
                LogSet logs = ((ServiceContext) ((ServiceComponent) obj).service).logs;
                ServiceContext.requireInitialized(logs);
                if (firstFlag) {
                    channel = logs.levelFiveFirstFlagLog;
                } else if (!secondFlag) {
                    channel = logs.levelFiveNoFlagLog;
                } else {
                    channel = logs.levelFiveLog;
                }
                break;
            }
            default: {
                LogSet logs = ((ServiceContext) ((ServiceComponent) obj).service).logs;
                ServiceContext.requireInitialized(logs);
                channel = logs.defaultLog;
                break;
            }
        }
        // Size chooses the overload: 1, 2 or 3 entries are passed along, while 0 or more than 3
        // logs str alone and drops the entries. One and two arguments go before str, three go
        // after it. A null list throws here.
        int size = list.size();

        if (size == 1) {
            channel.logWithOneArg(list.get(0), str);
        } else if (size != 2) {
            if (size != 3) {
                channel.log(str);
            } else {
                channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
            }
        } else {
            channel.logWithTwoArgs(list.get(0), list.get(1), str);
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final int getOffset(Object obj) {
        return ((Entry) obj).offset;
    }

    /**
     * A stored time of 0 or below counts as none; in this class logUrlEvent is what writes it.
     */
    public final boolean hasStoredTimestamp() {
        ServiceContext service = (ServiceContext) this.delegate;
        StoredState state = service.state;
        ServiceContext.requireStarted(state);
        return state.lastUrlTime.getTime() > 0;
    }

    @Override
    public final boolean isFlagSet(Object obj) {
        return ((Entry) obj).flag;
    }

    /**
     * Without a stored time the session is never expired. Otherwise it is expired when more
     * milliseconds than the SESSION_TIMEOUT setting have passed; e.g. stored 1000, now 5000,
     * timeout 3000 gives 4000 > 3000, expired, while exactly 3000 is not.
     */
    public final boolean isSessionExpired() {
        if (!hasStoredTimestamp()) {
            return false;
        }
        ServiceContext service = (ServiceContext) this.delegate;
        // The clock is only null-checked; the time itself comes from System.currentTimeMillis.
        service.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        StoredState state = service.state;
        ServiceContext.requireStarted(state);
        return currentTimeMillis - state.lastUrlTime.getTime() > service.settings.getLongValue(null, ConfigKeys.SESSION_TIMEOUT);
    }

    /**
     * Builds a loader on the component's own source with the literal BANNER and nulls elsewhere,
     * then returns its result value cast to d21.
     */
    @Override
    public final d21 zza_3() {
        return (d21) ((AdComponent) this.delegate).createLoader(((AdComponent) this.delegate).source, null, "BANNER", null, null).result.getValue();
    }

    /**
     * Mode 15 reads resources through a Uri-to-InputStream loader taken from the registry; any
     * other mode returns a UriLoader wrapping this helper.
     */
    @Override
    public final Loader buildLoader(LoaderRegistry registry) {
        switch (this.mode) {
            case 15:
                Resources resources = (Resources) this.delegate;
                return new ResourceLoader(resources, registry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Mode 11 pairs the holder's two values as a component binding; otherwise each call makes a
     * fresh SHA-256 digest holder. SHA-256 is a required algorithm on every Java platform, so the
     * catch rethrows unchecked instead of recovering.
     */
    @Override
    public final Object createPooled() {
        switch (this.mode) {
            case 11:
                Holder holder = (Holder) this.delegate;
                return new ComponentBinding((Component) holder.first, (Configuration) holder.second);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * delegate must be a ContentResolver; each call returns a new fetcher for the given uri.
     */
    @Override
    public final com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.delegate, uri);
    }

    /**
     * Matches getDataClass: the bytes are wrapped in an InputStream without copying through any
     * other type.
     */
    @Override
    public final Object createInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Relays the bundle to the delegate under two fixed strings.
     */
    @Override
    public final void logEvent(Bundle bundle) {
        ((EventRelay) this.delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * Must pass the scheduler's thread check first, and a disabled service returns early. Builds a
     * relative URI with str as its path and every bundle entry as a query parameter, then stores
     * it as the last URL with the current time; e.g. str empty and bundle {a: "1"} gives auto?a=1.
     */
    public final void logUrlEvent(Bundle bundle, String str) {
        ServiceContext service = (ServiceContext) this.delegate;
        TaskScheduler scheduler = service.scheduler;
        ServiceContext.requireInitialized(scheduler);
        scheduler.checkOnThread();
        if (service.isDisabled()) {
            return;
        }
        String url = null;
        // An empty bundle yields no URL, so nothing is stored and the previous URL and time stay.
        if (!bundle.isEmpty()) {
            if (str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);

            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }

            url = builder.build().toString();
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The URL is stored before its time, and each write first passes requireStarted on the
        // state.
        StoredState state = service.state;
        ServiceContext.requireStarted(state);
        state.lastUrl.set(url);
        StoredState timeState = service.state;
        ServiceContext.requireStarted(timeState);
        service.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        timeState.lastUrlTime.setTime(currentTimeMillis);
    }

    /**
     * Success, failure and result each count the latch down once; mode 29's latch of one opens on
     * whichever comes first.
     */
    @Override
    public final void onComplete() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onResult(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Stores the bundle as network extras keyed by the AdMob adapter class name. When the bundle's
     * _emulatorLiveAds flag is true, removes the device id that mode 19 adds at construction.
     */
    public final void putAdBundle(Bundle bundle) {
        RequestOptions options = (RequestOptions) this.delegate;
        options.getClass();
        String string = AdMobAdapter.class.getName();
        options.networkExtras.putBundle(string, bundle);
        if (bundle.getBoolean("_emulatorLiveAds")) {
            options.deviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Elapsed time is now minus startTime in milliseconds; e.g. start 1000 and now 1250 report
     * 250.
     */
    @Override
    public final void recordDuration(int id, long startTime) {
        TimingClient client = (TimingClient) this.delegate;
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - startTime;
        client.reporter.reportDuration(id, elapsed);
    }

    /**
     * Same elapsed computation, reported together with str and two null fields.
     */
    @Override
    public final void recordTiming(int id, String str, long startTime) {
        TimingClient client = (TimingClient) this.delegate;
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - startTime;
        client.reporter.reportTiming(id, elapsed, null, null, str);
    }

    /**
     * Mode 17 appends the fragment record; other modes use Object's form, which is also what
     * applyTargetConfig puts into its error message.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            case 17:
                FragmentRecord fragment = (FragmentRecord) this.delegate;
                return super.toString() + "{fragment=" + fragment + "}";
            default:
                return super.toString();
        }
    }

    /**
     * These return no node, no focus and false; they are not final, so subclasses can supply real
     * behavior.
     */
    public NodeInfo createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocus(int focus) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Builds the delegate the mode needs; any unlisted mode falls to applyTargetConfig, which
     * replaces mode with 3, so new MultiModeHelper(7) ends with mode 3 and a fresh config.
     */
    public MultiModeHelper(int mode) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.mode = mode;
        switch (mode) {
            case 6:
                // API 26 and later get the modern node provider; both providers wrap this helper.
                this.delegate = Build.VERSION.SDK_INT >= 26 ? new ModernNodeProvider(this) : new LegacyNodeProvider(this);
                return;
            case 8:
                this.delegate = new HashMap<>();
                return;
            // Builds an async Handler on the main looper: API 28 and later use a factory, older
            // versions reach the hidden three-argument constructor by reflection.
            case 9: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If reflection cannot reach the constructor, an ordinary main-looper
                        // Handler is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is rethrown as is when it is
                        // a RuntimeException or Error, otherwise wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.delegate = handler;
                return;
            }
            case 10:
                this.delegate = new HashMap<>();
                return;
            case 18:
                this.delegate = new ArrayList<>();
                return;
            case 19: {
                // The request options start with one device id, which putAdBundle may later
                // remove.
                RequestOptions options = new RequestOptions();
                this.delegate = options;
                options.deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            }
            case 29:
                // A count of one lets a single listener callback release any waiter.
                this.delegate = new CountDownLatch(1);
                return;
            default:
                applyTargetConfig(new MutableConfig(new TreeMap<>(ConfigOrder.COMPARATOR)));
                return;
        }
    }

    /**
     * Both values come from the caller; nothing checks that the delegate fits the mode.
     */
    public MultiModeHelper(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Mode 5 wraps a GestureDetector built with a null handler.
     */
    public MultiModeHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.mode = 5;
        this.delegate = new GestureDetector(context, listener, null);
    }

    /**
     * Mode 26 leaves delegate null. The setters clamp both fractions to 0..1, so 0.1 and 0.6
     * pass unchanged.
     */
    public MultiModeHelper(SwipeDismissBehavior behavior) {
        this.mode = 26;
        // getClass null-checks the behavior before any setter runs.
        behavior.getClass();
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    /**
     * The argument is ignored; this always builds the mode 29 latch.
     */
    public MultiModeHelper(Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this(29);
    }

    /**
     * Everything happens in applyTargetConfig, which sets mode 3 and keeps this config as
     * delegate.
     */
    public MultiModeHelper(MutableConfig config) {
        applyTargetConfig(config);
    }

    /**
     * Ensures the config targets TargetType and has a name: a different stored class throws, while
     * a missing class or name is filled in. The class is inserted even when already present, and a
     * name set by the caller is kept.
     */
    private void applyTargetConfig(MutableConfig config) {
        Option nameOption = TargetOptions.TARGET_NAME;
        this.mode = 3;
        this.delegate = config;
        Option classOption = TargetOptions.TARGET_CLASS;
        Object name = null;
        Object targetClass = null;
        try {
            targetClass = config.retrieve(classOption);
        } catch (IllegalArgumentException e) {
            // a missing option counts as unset
        }
        Class existingClass = (Class) targetClass;
        if (existingClass != null && !existingClass.equals(TargetType.class)) {
            // this in the message goes through toString, which for mode 3 prints Object's default
            // form.
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + existingClass);
        }
        MutableConfig current = (MutableConfig) this.delegate;
        current.insert(classOption, TargetType.class);
        try {
            name = current.retrieve(nameOption);
        } catch (IllegalArgumentException e) {
            // a missing option counts as unset
        }
        // A missing name becomes TargetType's canonical name, a hyphen and a random UUID, so each
        // such config gets a distinct name.
        if (name == null) {
            current.insert(nameOption, TargetType.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
