/*
 * Chooses which network fills a banner slot, based on which ids have been loaded so far. Without a
 * connection, or with at most one id set, the slot is hidden. With all three ids set, the caller's
 * whichOne picks the helper and the shared counter steps. With exactly two ids set, a private
 * toggle alternates the pair. Each helper then loads on its own and hides the slot itself if it
 * fails.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;

/**
 * Banner rotator, the banner counterpart of AlternateSmallNative: with all three ids set, the
 * caller's whichOne picks the network (1 Facebook, 2 custom link, else AdMob) and
 * AdsID.adsValueBanner cycles 0 → 1 → 2 → 0; with two ids set, the pair alternates.
 */
public class AlternateBanner {

    /**
     * Toggle for the two-network pairs. It is static, so calls from any screen share one
     * alternation: with AdMob and Facebook set, the first call (false) shows Facebook, the next
     * (true) shows AdMob, and so on.
     */
    private static boolean bannerad = false;

    public static void checkAdsStatus(int whichOne, Context context, FrameLayout mFlBanner) {
        if (!AdsHelper.isNetworkAvailable(context)) {
            mFlBanner.setVisibility(View.GONE);
            return;
        }
        boolean admob = !AdsHelper.isEmptyStr(AdsID.Admob_Banner);
        boolean fb = !AdsHelper.isEmptyStr(AdsID.FB_banner);
        boolean custom = !AdsHelper.isEmptyStr(AdsID.Custom_Banner);
        if (admob && fb && custom) {
            switch (whichOne) {
                case 1:
                    FBBannerHelper.showBannerAd(context, mFlBanner);
                    break;
                case 2:
                    CustomLinkBannerHelper.showCustomLinkBannerAd(context, mFlBanner);
                    break;
                default:
                    BannerHelper.showBannerAd(context, mFlBanner);
                    break;
            }
            // The counter is stepped after every three-network call whatever whichOne was. This
            // method only writes it and never reads it to choose a network.
            AdsID.adsValueBanner = AdsID.adsValueBanner == 2 ? 0 : AdsID.adsValueBanner + 1;
        } else if (admob && fb) {
            if (bannerad) {
                BannerHelper.showBannerAd(context, mFlBanner);
            } else {
                FBBannerHelper.showBannerAd(context, mFlBanner);
            }
            bannerad = !bannerad;
        } else if (admob && custom) {
            // With AdMob and custom set, the first call (toggle false) shows the house banner and
            // the second shows AdMob.
            if (bannerad) {
                BannerHelper.showBannerAd(context, mFlBanner);
            } else {
                CustomLinkBannerHelper.showCustomLinkBannerAd(context, mFlBanner);
            }
            bannerad = !bannerad;
        } else if (fb && custom) {
            if (bannerad) {
                FBBannerHelper.showBannerAd(context, mFlBanner);
            } else {
                CustomLinkBannerHelper.showCustomLinkBannerAd(context, mFlBanner);
            }
            bannerad = !bannerad;
        } else {
            // Reached when at most one id is set, so even a lone AdMob id gets no banner through
            // this path.
            mFlBanner.setVisibility(View.GONE);
        }
    }
}
