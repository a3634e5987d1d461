/*
 * Robolectric tests drive SplashAcivity on the main looper's virtual clock and check which screens
 * it starts. One test runs with no active network and reads the in-app config defaults. The other
 * points FirebaseRemoteConfig at a JSON values file through a system property and starts the
 * lifecycle-process provider. It then checks that the splash ad id comes from that file, that one
 * next screen opens within 100 ms, and that a later return from the background requests an
 * app-open ad. The property is set inside a test and cleared after each one.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.RemoteHElper;
import com.ai.gallerypro.imagemanager.utils.MyApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The splash screen's two ways on: the offline delay, and the remote config plus splash ad gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdGateTest {
    /**
     * A new folder for each test holds the values file, and JUnit deletes it when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Without this, a later test in the same process would read the JSON file instead of the
        // in-app defaults.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    @Test
    public void offlineMovesOnOnceAfterTheDelay() {
        // A null active network is how the app is made to see no connection.
        setOnline(false);
        SplashAcivity splash = Robolectric.buildActivity(SplashAcivity.class).setup().get();
        // The in-app defaults, read from res/xml/remote_config_defaults.xml.
        assertEquals(10000L, FirebaseRemoteConfig.getInstance().getLong("ad_load_timeout"));

        // 600 ms of virtual time passes the 500 ms delay, so the delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // The config failure and the 500 ms delay both lead on; only one screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAdWithoutFillOpensTheNextScreenBeforeTheTimeout() throws Exception {
        setOnline(true);
        // Static fields keep their values between tests in one process, so this flag is set before
        // the activity is built.
        RemoteHElper.refreshAgain = false;
        File values = tmp.newFile("values.json");
        // A 60000 ms timeout means any start within the 100 ms idle below cannot come from the
        // timeout; it comes from the ad getting no fill.
        Files.write(values.toPath(), ("{\"ad_load_timeout\": 60000, \"mDataAdmobFbCustomLinkAds\":"
                + " {\"networkTypeSplash\": \"g\", \"admobAppopenId\": \"app-open\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.getPath());
        // Starting from null lets the later assertNotNull show that this run created the manager.
        MyApplication.appOpenManager = null;
        // Started with the process on a device, from lifecycle-process's manifest.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashAcivity> controller = Robolectric.buildActivity(SplashAcivity.class).setup();
        SplashAcivity splash = controller.get();

        // 100 ms is far below the 60000 ms timeout that was loaded from the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("app-open", AdsID.Admob_AppOpenAds);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the config loaded, a return to the app from the background asks for an app-open ad (no fill here).
        assertNotNull(MyApplication.appOpenManager);
        // Clearing the log makes entry 0 below the message from this return to the app.
        ShadowLog.clear();
        // Pausing and stopping, waiting one virtual second, then restarting and resuming acts like
        // leaving the app and coming back.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        assertEquals("onAdFailedToLoad No fill.", ShadowLog.getLogsForTag("AppOpenManager").get(0).msg);
    }

    /**
     * Installs a connected Wi-Fi NetworkInfo as the active network, or null when online is false.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
