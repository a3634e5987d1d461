/*
 * Listener that, on each animation frame, copies the animator's float value into entry index of
 * the drawable's scales array, then invalidates the drawable so its host redraws. The cast
 * requires the drawable to be a ThreeCircleDrawable.
 */
package com.evbenex.brightness;

import android.animation.ValueAnimator;

import com.evbenex.saturation.CircleIndicatorDrawable;
import com.evbenex.saturation.ThreeCircleDrawable;

/**
 * Moves one circle of a ThreeCircleDrawable to its animator's current scale and redraws.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final CircleIndicatorDrawable drawable;
    public final int index;
    public final int kind;

    public AnimatorUpdateHandler(CircleIndicatorDrawable drawable, int index, int kind) {
        this.drawable = drawable;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((ThreeCircleDrawable) drawable).scales[index] = (float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
