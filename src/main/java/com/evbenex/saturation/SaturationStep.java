/*
 * Serves as every stage of the fragment's RxJava chains: one type implements Function, Consumer
 * and Action, and the action number given at construction selects what accept does. apply ignores
 * the number and always decodes the path it receives, while run always fades out and hides the
 * loading view. Every stage except apply touches fragment views, so those stages rely on the
 * chains delivering on the main thread.
 */
package com.evbenex.saturation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class SaturationStep implements Consumer, Action, Function {

    public final int action;
    public final SaturationFragment fragment;

    public SaturationStep(SaturationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object inputUrl) {

        String imageUrl = (String) inputUrl;

        // Load the original bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile yields null for an unreadable path; copy then throws a NullPointerException,
        // which reaches the chain's error consumer.
        Bitmap originalBitmap = BitmapFactory.decodeFile(imageUrl, options);

        // The copy is a mutable ARGB_8888 bitmap, separate from the decoded one.
        return originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                fragment.loadingView.startAnimation(AnimationUtils.loadAnimation(fragment.loadingView.getContext(), android.R.anim.fade_out));
                fragment.loadingView.setVisibility(View.GONE);
                break;
            default:
                fragment.loadingView.startAnimation(AnimationUtils.loadAnimation(fragment.loadingView.getContext(), android.R.anim.fade_out));
                fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void accept(Object object) {
        Bitmap bitmap;
        switch (action) {
            case 0:
                // Action 0 comes before the apply work and action 5 before the initial load; both
                // fade the indicator in.
                fragment.loadingView.startAnimation(AnimationUtils.loadAnimation(fragment.loadingView.getContext(), android.R.anim.fade_in));
                fragment.loadingView.setVisibility(View.VISIBLE);
                break;
            case 2:
                bitmap = (Bitmap) object;

                if (bitmap != null) {

                    SaturationCallback callback = fragment.callback;
                    if (callback != null) {
                        callback.onSaturationPhotoCompleted(bitmap);
                    } else {
                        Toast.makeText(fragment.getContext(), "Failed to apply saturation", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), "Failed to apply saturation", Toast.LENGTH_SHORT).show();
                }

                // Back navigation runs on every outcome of this step, closing the fragment whether
                // or not the callback received a bitmap.
                fragment.requireActivity().onBackPressed();
                break;
            case 3:
                Log.e("TAG", "Error in saturation effect: " + ((Throwable) object).getMessage());
                Toast.makeText(fragment.getContext(), "Error applying saturation", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                fragment.loadingView.startAnimation(AnimationUtils.loadAnimation(fragment.loadingView.getContext(), android.R.anim.fade_in));
                fragment.loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                // Reached by action 7 with the loaded bitmap, which becomes the fragment's
                // resultBitmap that the confirm button checks.
                bitmap = (Bitmap) object;
                fragment.resultBitmap = bitmap;
                fragment.saturationView.setImageBitmap(bitmap);

        }


    }
}
