/*
 * Runs an Audience Network interstitial as a gate: the caller starts it and waits for a callback
 * before moving to its next screen. Without an id the gate answers onNoNeedToShow at once.
 * Otherwise a new InterstitialAd is loaded and shown as soon as it arrives, and the caller hears
 * onAdclosed after dismissal or onAdFailedToLoad if loading or showing fails. The shared instance
 * holds no state, so each call stands alone.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle;

import android.content.Context;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook Audience Network interstitial (AdsID.FB_Full) shown at the gates between screens:
 * loaded, then shown at once. The listener hears exactly one outcome.
 */
public class FBMiddleHelper {

    /**
     * Each request ends in one of these methods, and the caller continues its navigation from
     * whichever one fires.
     */
    public interface MyMiddleAdsListner {
        void onAdFailedToLoad();

        void onAdclosed();

        void onNoNeedToShow();
    }

    private static FBMiddleHelper sharedInstance;

    /**
     * Created on first use and reused afterwards.
     */
    public static FBMiddleHelper getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new FBMiddleHelper();
        }
        return sharedInstance;
    }

    public void checkNShowInterstitialAd(Context context, MyMiddleAdsListner listner) {
        if (AdsHelper.isEmptyStr(AdsID.FB_Full)) {
            listner.onNoNeedToShow();
            return;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context, AdsID.FB_Full);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Set when the ad appears, before any click, so coming back from the full-screen
                // ad does not start an app-open ad.
                AppOpenManager.isFromApp = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Releases the ad only after the user closes it, then lets the caller move on.
                interstitialAd.destroy();
                listner.onAdclosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdsHelper.printAdsLog("FBMiddleHelper", "onError " + adError.getErrorMessage());
                listner.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // show returns false when the ad cannot be displayed; this is reported as a load
                // failure so the caller is not left waiting.
                if (!interstitialAd.show()) {
                    listner.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AppOpenManager.isFromApp = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
