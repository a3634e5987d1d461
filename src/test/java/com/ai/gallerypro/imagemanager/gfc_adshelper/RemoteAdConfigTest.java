/*
 * Runs RemoteHElper.loadConfig against a Remote Config that is read from a temporary JSON file,
 * and checks what reaches the listener and AdsID. Each test writes its values with useValues,
 * which points a system property at the file. It then calls loadConfig and idles the main looper
 * so that queued callbacks run before the asserts. The listener records its calls in one string,
 * so a single comparison shows both which callback ran and how often. setUp clears refreshAgain
 * and goes online, and tearDown clears the property so that no test reads another test's file.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** RemoteHElper.loadConfig against the Remote Config stand-in fed by a local values file. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAdConfigTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so each test's
     * values.json starts new.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends a word and a space, so the string "load " means onLoad ran once and
     * onFail never ran.
     */
    private final StringBuilder calls = new StringBuilder();
    private final RemoteHElper.configListner listener = new RemoteHElper.configListner() {
        @Override
        public void onLoad() {
            calls.append("load ");
        }

        @Override
        public void onFail() {
            calls.append("fail ");
        }
    };

    @Before
    public void setUp() {
        // This is reset here because one test asserts that it ends up true after an empty value.
        RemoteHElper.refreshAgain = false;
        setOnline(true);
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    @Test
    public void valuesFileIsParsedIntoAdsID() throws Exception {
        // This is set to a non-empty value first, so the final assert shows that loading overwrote
        // it with an empty string.
        AdsID.Network_Banner = "stale";
        // Every value in the file is a string, the counter "3" included; the asserts show "3"
        // landing as the int 3 in both counter fields, "TRUE" as isLinkAds true and "no" as
        // isbacklinkFail false.
        useValues("{\"mDataAdmobFbCustomLinkAds\": {\"networkTypeInterstitial\": \"a\", \"admobInterstitialMiddleId\": \"admob-full\","
                + " \"fbInterstitialId\": \"fb-full\", \"customLink\": \"https://example.com/house\","
                + " \"customLinkForIntersititalStatus\": \"TRUE\", \"intersititalStatusFailBacklink\": \"no\","
                + " \"intersttitalMiddleClickcounter\": \"3\"}}");

        RemoteHElper.loadConfig(context, listener);
        // This runs the callbacks posted to the main looper; until they run, calls can still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("load ", calls.toString());
        assertEquals("a", AdsID.Network_Full);
        assertEquals("admob-full", AdsID.Admob_Full_Middle);
        assertEquals("fb-full", AdsID.FB_Full);
        assertEquals("https://example.com/house", AdsID.mLinkads);
        assertTrue(AdsID.isLinkAds);
        assertEquals(false, AdsID.isbacklinkFail);
        assertEquals(3, AdsID.intersttital_middle_clickcounter);
        assertEquals(3, AdsID.intersttital_middle_clickcounter1);
        // A key the config leaves out reads as empty, so the gates reading it go straight through.
        assertEquals("", AdsID.Network_Banner);
    }

    @Test
    public void emptyValueRetriesOnceThenFails() throws Exception {
        // The config key is present, but its value is an empty string instead of an object.
        useValues("{\"mDataAdmobFbCustomLinkAds\": \"\"}");

        RemoteHElper.loadConfig(context, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one onFail reaches the listener, and refreshAgain is left true.
        assertEquals("fail ", calls.toString());
        assertTrue(RemoteHElper.refreshAgain);
    }

    @Test
    public void offlineFailsWithoutFetching() throws Exception {
        // A usable value is written, but the device is then made offline.
        useValues("{\"mDataAdmobFbCustomLinkAds\": {\"networkTypeInterstitial\": \"g\"}}");
        AdsID.Network_Full = "";
        setOnline(false);

        RemoteHElper.loadConfig(context, listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fail ", calls.toString());
        // Network_Full stays empty, which shows that no value from the file was applied.
        assertEquals("", AdsID.Network_Full);
    }

    /**
     * TemporaryFolder.newFile throws if the file already exists, so this can be called only once
     * per test.
     */
    private void useValues(String json) throws Exception {
        File file = tmp.newFile("values.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.getPath());
    }

    /**
     * Going offline means setting the active network info to null.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
