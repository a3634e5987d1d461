/*
 * AdMob version of the same gate as FBMiddleHelper. With no id it answers onNoNeedToShow at once.
 * Otherwise InterstitialAd.load fetches an ad and the load callback shows it straight away. The
 * caller then hears onAdclosed when the user dismisses it, or onAdFailedToLoad when loading or
 * showing fails. A FullScreenContentCallback, installed before show, carries the dismissal back.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle;

import android.app.Activity;
import android.content.Context;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitial (AdsID.Admob_Full_Middle) shown at the gates between screens: loaded, then
 * shown at once. The listener hears exactly one outcome.
 */
public class MiddleHelper {

    public interface MyMiddleAdsListner {
        void onAdFailedToLoad();

        void onAdclosed();

        void onNoNeedToShow();
    }

    private static MiddleHelper sharedInstance;

    public static MiddleHelper getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MiddleHelper();
        }
        return sharedInstance;
    }

    /**
     * Each call starts a fresh request and nothing is preloaded, so the user waits on the network
     * before either the ad or the next screen appears.
     */
    public void showQuickMiddleAd(Context context, MyMiddleAdsListner listner) {
        if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle)) {
            listner.onNoNeedToShow();
            return;
        }
        InterstitialAd.load(context, AdsID.Admob_Full_Middle, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Installed before show, so neither a dismissal nor a show failure can be missed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listner.onAdclosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure goes through the same method as a load failure, so the
                        // listener has no separate show-failure case.
                        listner.onAdFailedToLoad();
                    }
                });
                // Coming back from the full-screen ad shows no app-open ad.
                AppOpenManager.isFromApp = true;
                // The context must be an Activity; an Application or service context makes this
                // cast throw ClassCastException.
                interstitialAd.show((Activity) context);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdsHelper.printAdsLog("MiddleHelper", "onAdFailedToLoad " + loadAdError.getMessage());
                listner.onAdFailedToLoad();
            }
        });
    }
}
