/*
 * Loads an app-open ad and shows it as soon as it arrives, passing the outcome to a MyAdListner.
 * The lazily created singleton keeps no per-ad state; the activity and listener come with each
 * call, and the loaded ad lives only inside the load callback, so every call loads anew.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.splash;

import android.app.Activity;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.MyAdListner;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The splash ad: an AdMob app-open ad (AdsID.Admob_AppOpenAds) when the config's splash network
 * is "g"; otherwise none is needed. The listener hears exactly one outcome.
 */
public class SplashHelper {

    private static SplashHelper sharedInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SplashHelper getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SplashHelper();
        }
        return sharedInstance;
    }

    public void showSplashAd(Activity activity, MyAdListner myAdListner) {
        // The comparison ignores case, so "G" also qualifies; any other value, or an empty unit
        // id, reports onNoNeedToShow right away, before any load starts.
        if (!"g".equalsIgnoreCase(AdsID.Network_Splash_type) || AdsHelper.isEmptyStr(AdsID.Admob_AppOpenAds)) {
            myAdListner.onNoNeedToShow();
            return;
        }
        AppOpenAd.load(activity, AdsID.Admob_AppOpenAds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // The callback is attached before show so that both dismissal and a failure to
                // show reach the listener.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        myAdListner.onAdclosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure goes through the same onAdFailedToLoad as a load failure,
                        // so the listener cannot tell the two apart.
                        myAdListner.onAdFailedToLoad();
                    }
                });
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdsHelper.printAdsLog("SplashHelper", "onAdFailedToLoad " + loadAdError.getMessage());
                myAdListner.onAdFailedToLoad();
            }
        });
    }
}
