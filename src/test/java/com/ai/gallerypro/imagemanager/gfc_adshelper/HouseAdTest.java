/*
 * Checks, under Robolectric with a connected Wi-Fi network, two things: the house small native ad
 * fills its slot and opens its link on a tap, and the small native rotator takes turns between the
 * house ad and AdMob. Before each test, setUp puts a fixed link in AdsID.mLinkads and clears
 * AppOpenManager.isFromApp, so the assertions on both start from known values. setUp also gives
 * each test a fresh slot.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.AlternateSmallNative;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.CustomLinkSmallNativeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The house small native ad and the small native rotator, online. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {
    /**
     * This is the link the house ad is given, and the started intent's data string must equal it
     * exactly.
     */
    private static final String LINK = "https://example.com/house";

    private final Application app = RuntimeEnvironment.getApplication();
    private FrameLayout slot;

    @Before
    public void setUp() {
        // This marks the device online through the Robolectric shadow of the connectivity service,
        // so every test here runs with a connected Wi-Fi network.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdsID.mLinkads = LINK;
        // This is cleared so that the final assertion of the first test shows the tap itself set
        // it to true.
        AppOpenManager.isFromApp = false;
        // The slot's height starts as WRAP_CONTENT, so the height of 400 asserted later can only
        // come from the helper under test.
        slot = new FrameLayout(app);
        slot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Test
    public void houseAdShowsAndOpensItsLink() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // This registers a browser activity for viewing the link, so that Robolectric's package
        // manager can resolve the view intent the tap starts.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);

        CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(app, slot);
        // A shown house ad leaves a background on the slot and sets the slot's height to 400.
        assertNotNull(slot.getBackground());
        assertEquals(400, slot.getLayoutParams().height);

        slot.performClick();
        // The started intent must be a view intent for the exact link, and the tap must also set
        // isFromApp.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getDataString());
        assertTrue(AppOpenManager.isFromApp);
    }

    @Test
    public void rotatorPicksByTurnWhenAllThreeAreSet() {
        // All three network ids are non-empty, no native failure is flagged, and the turn counter
        // starts at 2.
        AdsID.Admob_SmallNative = "admob-small";
        AdsID.FB_smallNative = "fb-small";
        AdsID.Custom_Small_Native = "house";
        AdsID.isNativeFail = false;
        AdsID.adsValueSmallNative = 2;

        AlternateSmallNative.checkAdsStatus(AdsID.adsValueSmallNative, app, slot);
        // Turn 2 gives the house ad, and the counter wraps to 0, so the next call takes turn 0.
        assertNotNull(slot.getBackground());
        assertEquals(0, AdsID.adsValueSmallNative);

        // AdMob's turn: its ad never fills, so the slot is hidden.
        FrameLayout admobSlot = new FrameLayout(app);
        AlternateSmallNative.checkAdsStatus(AdsID.adsValueSmallNative, app, admobSlot);
        assertEquals(View.GONE, admobSlot.getVisibility());
        // After AdMob's turn the counter reads 1, so the order traced by this test is 2, then 0,
        // then 1.
        assertEquals(1, AdsID.adsValueSmallNative);
    }
}
