/*
 * Loads a Facebook Audience Network small native ad and renders it into a FrameLayout. The last
 * loaded ad is cached in the static mNative_Ad and reused on later calls until it is clicked or
 * fails, so every container shares that state. showFBSmallNativeOther either re-renders the cached
 * ad through inflateAdNative or requests a new one. The new ad's listener renders it on load and
 * hides the container on error. On a click, the listener clears the cache and loads a replacement
 * into the same container.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class FbSmallNativeUtils {

    /**
     * Set by onAdClicked and reset when a new request starts. While true, the cached ad is not
     * reused.
     */
    static boolean isNativeClicked = false;
    /**
     * Null means nothing is cached. It is written by showFBSmallNativeOther and by the listener
     * callbacks.
     */
    static NativeAd mNative_Ad;

    /**
     * Expects a loaded ad and a non-null container, and replaces whatever the container held.
     */
    private static void inflateAdNative(Context mContext, NativeAd mNative_Ad, FrameLayout mFlSmallNativeFb) {
        // Detaches the ad from views registered earlier. This is needed because a cached ad is
        // registered again each time it is shown, possibly in another container.
        mNative_Ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_fb_nativeadlayout, mFlSmallNativeFb, false);
        NativeAdLayout mNative_AdLayout = view.findViewById(R.id.native_ad_container);
        LayoutInflater inflaterChild = LayoutInflater.from(mContext);
        // The child row is inflated with the NativeAdLayout as parent only for layout params, then
        // added by hand.
        View child = inflaterChild.inflate(R.layout.layout_fb_native_small_childview, mNative_AdLayout, false);
        mNative_AdLayout.addView(child);
        mFlSmallNativeFb.removeAllViews();
        mFlSmallNativeFb.addView(mNative_AdLayout);
        LinearLayout adChoicesContainer = child.findViewById(R.id.ad_choices_container);
        // The ad choices container is cleared before the AdOptionsView goes in at index 0, so
        // repeated renders never stack more than one.
        AdOptionsView adOptionsView = new AdOptionsView(mContext, mNative_Ad, mNative_AdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIconView = child.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = child.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = child.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = child.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = child.findViewById(R.id.native_ad_sponsored_label);
        MaterialButton nativeAdCallToAction = child.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(mNative_Ad.getAdvertiserName());
        nativeAdBody.setText(mNative_Ad.getAdBodyText());
        nativeAdSocialContext.setText(mNative_Ad.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the row does not shift when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(mNative_Ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(mNative_Ad.getAdCallToAction());
        sponsoredLabel.setText(mNative_Ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        // child is the tracked ad view and nativeAdIconView doubles as the icon MediaView. Only
        // the title, the button and the icon are clickable; the body and social text are not.
        mNative_Ad.registerViewForInteraction(child, nativeAdIconView, clickableViews);
    }

    public static void showFBSmallNativeOther(final Context context, final FrameLayout mFlsmallnativefb) {


        if (AdsHelper.isNetworkAvailable(context)) {

            String FB_NATIVE_Other = AdsID.FB_smallNative;       // Facebook Ads ID

            // A null container drops the cache, so a fresh ad is requested. On load it is only
            // logged and cached, ready for a later call.
            if (mFlsmallnativefb == null) {
                mNative_Ad = null;
            }

            // An empty ID does nothing and leaves the container as it is.
            if (!AdsHelper.isEmptyStr(FB_NATIVE_Other)) {

                // This reuse path renders at once with no request. For example, a second screen
                // calling this after a load shows the same ad.
                if (mNative_Ad != null && !isNativeClicked) {
                    inflateAdNative(context, mNative_Ad, mFlsmallnativefb);
                } else {
                    NativeAd nativeAd = new NativeAd(context, FB_NATIVE_Other);
                    // Reset before loading, so the ad this request returns can be reused.
                    isNativeClicked = false;
                    NativeAdListener fb_nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Clears the cache, so the next call requests a new ad.
                            mNative_Ad = null;
                            if (mFlsmallnativefb != null) {
                                mFlsmallnativefb.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            mNative_Ad = (NativeAd) ad;
                            // Renders only when a container was given. Otherwise the ad just stays
                            // cached for the next call.
                            if (mNative_Ad != null && mNative_Ad == ad) {
                                // Inflate Native Ad into Container
                                if (mFlsmallnativefb != null) {
                                    AdsHelper.printAdsLog("FBADS 11", "onAdLoaded");
                                    inflateAdNative(context, mNative_Ad, mFlsmallnativefb);
                                } else {
                                    AdsHelper.printAdsLog("FBADS 22", "onAdLoaded");
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                            isNativeClicked = true;
                            // Cleared so that the recursive call below takes the load branch. That
                            // call resets isNativeClicked and requests a fresh ad, which replaces
                            // the clicked one in the same container once it loads.
                            mNative_Ad = null;
                            AppOpenManager.isFromApp = true;
                            showFBSmallNativeOther(context, mFlsmallnativefb);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

                    // The listener is attached through the load config built from this NativeAd.
                    NativeAd.NativeAdLoadConfigBuilder loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(fb_nativeAdListener);

// Request an ad
                    nativeAd.loadAd(loadAdConfig.build());
                }
            }
        } else if (mFlsmallnativefb != null) {
            // Offline, the cache is left untouched, so a cached ad can be shown again once the
            // network returns.
            mFlsmallnativefb.setVisibility(View.GONE);
        }

    }


}
