/*
 * Fills a caller-supplied FrameLayout with one small native ad. A single static call checks
 * connectivity and the unit id, then builds an AdLoader whose native callback inflates and binds
 * the ad view, and whose listener handles a failed load. Nothing is cached, so each call sends a
 * fresh request; the frame's contents and visibility are the only state left behind.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * AdMob small native ad (AdsID.Admob_SmallNative). When it fails, the house ad takes the slot if
 * the config says so (AdsID.isNativeFail); otherwise the slot is hidden.
 */
public class SmallNativeHelper {

    public static void showSmallNativeAd(Context context, FrameLayout mFlSmallNative) {
        // An offline device or a blank unit id hides the slot at once, so no request is sent and
        // the house-ad fallback below is never tried.
        if (!AdsHelper.isNetworkAvailable(context) || AdsHelper.isEmptyStr(AdsID.Admob_SmallNative)) {
            mFlSmallNative.setVisibility(View.GONE);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, AdsID.Admob_SmallNative)
                .forNativeAd(nativeAd -> {
                    // attachToRoot is false so the view can be bound first and added below; the
                    // frame serves only as the parent for layout params.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_small, mFlSmallNative, false);
                    TextView headline = adView.findViewById(R.id.ad_headline);
                    TextView body = adView.findViewById(R.id.ad_body);
                    TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                    headline.setText(nativeAd.getHeadline());
                    body.setText(nativeAd.getBody());
                    callToAction.setText(nativeAd.getCallToAction());
                    // Registering the headline, body and call-to-action views lets the SDK treat
                    // taps on them as ad clicks; setNativeAd is called last, once every asset view
                    // is registered.
                    adView.setHeadlineView(headline);
                    adView.setBodyView(body);
                    adView.setCallToActionView(callToAction);
                    adView.setNativeAd(nativeAd);
                    // Old content is cleared before adding, so a repeated call leaves one ad view
                    // in the frame rather than a stack of them.
                    mFlSmallNative.removeAllViews();
                    mFlSmallNative.addView(adView);
                    mFlSmallNative.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdsHelper.printAdsLog("SmallNativeHelper", "onAdFailedToLoad " + loadAdError.getMessage());
                        // This branch runs later on the SDK's callback, after showSmallNativeAd
                        // has already returned.
                        if (AdsID.isNativeFail) {
                            CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(context, mFlSmallNative);
                        } else {
                            mFlSmallNative.setVisibility(View.GONE);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
