/*
 * Loads one Audience Network banner of 50 dp height into the slot, building a fresh AdView on each
 * call. The slot appears only after onAdLoaded, replacing whatever it held, and is hidden on
 * error. Ad clicks set AppOpenManager.isFromApp so coming back from the advertiser does not bring
 * up an app-open ad. Impression logging needs no handling here.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook Audience Network banner (AdsID.FB_banner); the slot is hidden offline, without an
 * id, or when no ad loads.
 */
public class FBBannerHelper {

    public static void showBannerAd(Context context, FrameLayout mFlBanner) {
        if (!AdsHelper.isNetworkAvailable(context) || AdsHelper.isEmptyStr(AdsID.FB_banner)) {
            mFlBanner.setVisibility(View.GONE);
            return;
        }
        // The listener below captures adView and adds it to the slot only once it has loaded.
        AdView adView = new AdView(context, AdsID.FB_banner, AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AdsHelper.printAdsLog("FBBannerHelper", "onError " + adError.getErrorMessage());
                mFlBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Removes any earlier banner first, so reloading does not stack views.
                mFlBanner.removeAllViews();
                mFlBanner.addView(adView);
                mFlBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AppOpenManager.isFromApp = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, and nothing is requested until this
        // call.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
