/*
 * Picks which small native ad source fills a container and rotates among the configured sources
 * across calls. With no network the container is hidden. When all three IDs in AdsID are set, the
 * caller's whichOne picks the source and a shared counter in AdsID advances. When exactly two are
 * set, a shared boolean flag in AdsID alternates between those two.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;

public class AlternateSmallNative {
    public static void checkAdsStatus(int whichOne, Context context, FrameLayout mFlSmallNative) {
        if (AdsHelper.isNetworkAvailable(context)) {

            if (!AdsHelper.isEmptyStr(AdsID.Admob_SmallNative) && !AdsHelper.isEmptyStr(AdsID.FB_smallNative) && !AdsHelper.isEmptyStr(AdsID.Custom_Small_Native)) {


                // A whichOne of 1 shows the Facebook ad and 2 shows the custom link ad. Any other
                // value, including 0, goes to SmallNativeHelper.
                switch (whichOne) {
                    case 1:
                        FbSmallNativeUtils.showFBSmallNativeOther(context, mFlSmallNative);
                        break;
                    case 2:
                        CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(context, mFlSmallNative);
                        break;
                    default:
                        SmallNativeHelper.showSmallNativeAd(context, mFlSmallNative);
                        break;

                }

                // The counter wraps 0, 1, 2, 0 once per call, whatever whichOne was: a value of 2
                // resets to 0, and 0 or 1 goes up by one. It is not read here, so any tie between
                // it and whichOne lies with the caller.
                if (AdsID.adsValueSmallNative == 2)
                    AdsID.adsValueSmallNative = 0;
                else
                    AdsID.adsValueSmallNative = AdsID.adsValueSmallNative + 1;

            } else {

                // The pairs are checked in fixed order, so only the first fully configured pair is
                // used. With fewer than two IDs set, nothing is shown and the container's
                // visibility is left unchanged.
                if (!AdsHelper.isEmptyStr(AdsID.Admob_SmallNative) && !AdsHelper.isEmptyStr(AdsID.FB_smallNative)) {

                    // One smallnativead flag drives all three pairs. True shows the first source
                    // of the pair and sets the flag false, so calls alternate: true gives
                    // SmallNativeHelper, then false gives Facebook.
                    if (AdsID.smallnativead) {
                        SmallNativeHelper.showSmallNativeAd(context, mFlSmallNative);
                        AdsID.smallnativead = false;
                    } else {
                        FbSmallNativeUtils.showFBSmallNativeOther(context, mFlSmallNative);
                        AdsID.smallnativead = true;
                    }

                } else if (!AdsHelper.isEmptyStr(AdsID.Admob_SmallNative) && !AdsHelper.isEmptyStr(AdsID.Custom_Small_Native)) {

                    if (AdsID.smallnativead) {
                        SmallNativeHelper.showSmallNativeAd(context, mFlSmallNative);
                        AdsID.smallnativead = false;
                    } else {
                        CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(context, mFlSmallNative);
                        AdsID.smallnativead = true;
                    }

                } else if (!AdsHelper.isEmptyStr(AdsID.FB_smallNative) && !AdsHelper.isEmptyStr(AdsID.Custom_Small_Native)) {

                    if (AdsID.smallnativead) {
                        FbSmallNativeUtils.showFBSmallNativeOther(context, mFlSmallNative);
                        AdsID.smallnativead = false;
                    } else {
                        CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(context, mFlSmallNative);
                        AdsID.smallnativead = true;
                    }

                }
            }
        } else {
            // Offline, the container is hidden here and none of the helpers is called.
            mFlSmallNative.setVisibility(View.GONE);
        }
    }
}
