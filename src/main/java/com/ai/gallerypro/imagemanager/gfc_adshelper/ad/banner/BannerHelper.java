/*
 * Loads one AdMob banner per call into the given slot and reveals the slot only after the ad has
 * loaded. Each call builds a new AdView and sends its own request. The load callback swaps out the
 * slot's previous contents. A click raises AppOpenManager.isFromApp, so returning from the ad's
 * page does not trigger an app-open ad.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banner (AdsID.Admob_Banner); the slot is hidden offline, without an id, or when no ad
 * loads.
 */
public class BannerHelper {

    public static void showBannerAd(Context context, FrameLayout mFlBanner) {
        if (!AdsHelper.isNetworkAvailable(context) || AdsHelper.isEmptyStr(AdsID.Admob_Banner)) {
            mFlBanner.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdUnitId(AdsID.Admob_Banner);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears any earlier banner or view first, so the slot ends up holding only this
                // AdView.
                mFlBanner.removeAllViews();
                mFlBanner.addView(adView);
                mFlBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdsHelper.printAdsLog("BannerHelper", "onAdFailedToLoad " + loadAdError.getMessage());
                // Only hides the slot; any children it already holds stay in place.
                mFlBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                // Marks the next return to the foreground as caused by this ad, so
                // AppOpenManager.onStart skips one app-open ad.
                AppOpenManager.isFromApp = true;
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
