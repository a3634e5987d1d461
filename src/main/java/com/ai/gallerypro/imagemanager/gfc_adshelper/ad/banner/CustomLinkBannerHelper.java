/*
 * Fills a banner slot with the app's own promotion. It sets one of five drawables as the
 * background, plays a bounce animation, and adds a click handler that opens AdsID.mLinkads in
 * whatever app handles ACTION_VIEW. Nothing loads asynchronously, and the slot's visibility is
 * left as it was.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;

import java.util.Random;

/**
 * The house banner: a random banner image in the slot that opens AdsID.mLinkads when tapped.
 */
public class CustomLinkBannerHelper {

    public static void showCustomLinkBannerAd(Context context, FrameLayout mFlBanner) {
        if (!AdsHelper.isNetworkAvailable(context)) {
            mFlBanner.setVisibility(View.GONE);
            return;
        }
        // The slot must already have layout params, meaning it sits in a layout, because the
        // height is written into them.
        ViewGroup.LayoutParams layoutParams = mFlBanner.getLayoutParams();
        // A standard 50 dp banner height.
        layoutParams.height = (int) (50 * context.getResources().getDisplayMetrics().density);
        mFlBanner.setLayoutParams(layoutParams);
        final int[] images = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3, R.drawable.banner_4, R.drawable.banner_5};
        final Random rand = new Random();
        // nextInt(5) returns 0 to 4, one index for each drawable.
        mFlBanner.setBackgroundResource(images[rand.nextInt(images.length)]);
        mFlBanner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
        mFlBanner.setOnClickListener(v -> {
            // Each tap also swaps in another random image, which may be the same one again.
            mFlBanner.setBackgroundResource(images[rand.nextInt(images.length)]);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdsID.mLinkads));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no installed app can open the link; the tap then
            // opens nothing but still sets isFromApp.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            AppOpenManager.isFromApp = true;
        });
    }
}
