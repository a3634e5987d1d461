/*
 * Shows an in-house small native ad: one of five promo drawables, picked at random, becomes the
 * container's background with a bounce animation. Tapping it opens the link in AdsID.mLinkads.
 * Offline, the container is hidden instead.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;

import java.util.Random;

public class CustomLinkSmallNativeHelper {

    public static void showCustomLinkSmallNativeAd(final Context context, final FrameLayout mFlSmallNative) {
        if (AdsHelper.isNetworkAvailable(context)) {
            // The height is set in pixels, not dp, so the container is 400 px on every screen
            // density. getLayoutParams returns null for a view that has no layout params yet, and
            // this line would then throw.
            ViewGroup.LayoutParams layoutParams = mFlSmallNative.getLayoutParams();
            layoutParams.height = 400;
            mFlSmallNative.setLayoutParams(layoutParams);
            final int images[] = {R.drawable.small_native_1, R.drawable.small_native_2, R.drawable.small_native_3, R.drawable.small_native_4, R.drawable.small_native_5};
            // The same Random is captured by the click listener, which picks a new background on
            // each tap.
            final Random rand = new Random();
            // nextInt(images.length) yields one index per entry in images.
            int imgno = rand.nextInt(images.length);
            mFlSmallNative.setBackgroundResource(images[imgno]);
            Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
            mFlSmallNative.startAnimation(bounceAnimation);
            mFlSmallNative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The background changes before the link opens, so returning to the screen
                    // shows a newly drawn image, which can be the same one again.
                    mFlSmallNative.setBackgroundResource(images[rand.nextInt(images.length)]);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdsID.mLinkads));
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With no app to handle the URI, resolveActivity returns null. The tap then
                    // only swaps the image, and no ActivityNotFoundException is thrown.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                    // This is set on every tap, even when no activity was started.
                    AppOpenManager.isFromApp = true;
                }
            });
        } else {
            hideParent(mFlSmallNative);
        }
    }

    /**
     * Tolerates a null container.
     */
    private static void hideParent(FrameLayout mFlSmallNative) {
        if (mFlSmallNative != null) {
            mFlSmallNative.setVisibility(View.GONE);
        }
    }
}
