/*
 * Draws a loading indicator of three white, anti-aliased filled circles in a row, centred in the
 * bounds, each scaled by the matching entry of ThreeCircleDrawable.scales. draw and start both
 * cast this to ThreeCircleDrawable, so that subclass is required. start builds three repeating
 * animators once and stores each one's AnimatorUpdateHandler in listeners. It then attaches those
 * handlers and starts the animators. stop strips the listeners and ends the animators, and a later
 * start re-attaches the handlers from the map.
 */
package com.evbenex.saturation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.evbenex.brightness.AnimatorUpdateHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class CircleIndicatorDrawable extends Drawable implements Animatable {
    /**
     * Shared zero-size starting value for bounds; it is never written to, because onBoundsChange
     * replaces the reference instead of mutating it.
     */
    public static final Rect EMPTY_RECT = new Rect();

    public ArrayList<ValueAnimator> animators;
    /**
     * Keeps each animator's update handler so start can attach it again after stop has called
     * removeAllUpdateListeners.
     */
    public final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners;

    /**
     * Set once the animators exist, so later start calls reuse the same three instead of building
     * more.
     */
    public boolean started;
    public int alpha;
    public Rect bounds;

    public final Paint paint;

    public CircleIndicatorDrawable() {
        this.listeners = new HashMap<>();
        this.alpha = 255;
        this.bounds = EMPTY_RECT;
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint circlePaint = this.paint;
        ThreeCircleDrawable drawable = (ThreeCircleDrawable) this;
        float shortSide = (float) Math.min(drawable.bounds.width(), drawable.bounds.height());
        float gap = 4.0F;
        // Three circles side by side span six radii plus two gaps of 4; with bounds 100 by 60,
        // shortSide is 60 and radius is (60 - 8) / 6, about 8.67.
        float radius = (shortSide - 8.0F) / (float) (3 * 2);

        // The leftmost centre sits one diameter plus a gap left of the middle, and the width is
        // halved with integer division; for width 100 that is 50 - 21.33 = 28.67, giving centres
        // 28.67, 50 and 71.33.
        float cx = (float) (drawable.bounds.width() / 2) - (2 * radius + gap);
        float cy = (float) (drawable.bounds.height() / 2);

        for (int i = 0; i < 3; ++i) {
            canvas.save();
            canvas.translate(cx + (2 * radius + gap) * (float) i, cy);
            float scale = drawable.scales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0.0F, 0.0F, radius, circlePaint);
            canvas.restore();
        }

    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Copies the coordinates so later changes to the caller's Rect don't move the circles.
        this.bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void start() {
        if (!this.started) {
            CircleIndicatorDrawable drawable = (ThreeCircleDrawable) this;
            ArrayList<ValueAnimator> created = new ArrayList<>();
            int[] delays = {120, 240, 360};
            // One pulsing animator per circle, each with its own start delay
            for (int i = 0; i < 3; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
                animator.setDuration(750L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setStartDelay(delays[i]);
                AnimatorUpdateHandler handler = new AnimatorUpdateHandler(drawable, i, 4);
                drawable.listeners.put(animator, handler);
                created.add(animator);
            }
            this.animators = created;
            this.started = true;
        }

        ArrayList<ValueAnimator> current = this.animators;
        if (current != null) {
            // Starts only when the first animator isn't already started; it counts as started even
            // during its start delay, and after end it reports false, so start after stop runs
            // again.
            if (!current.iterator().hasNext() || !current.iterator().next().isStarted()) {
                int i = 0;

                for (; i < this.animators.size(); ++i) {
                    ValueAnimator animator = this.animators.get(i);
                    ValueAnimator.AnimatorUpdateListener listener = this.listeners.get(animator);
                    if (listener != null) {
                        // Re-attached on each start because stop removed every update listener.
                        animator.addUpdateListener(listener);
                    }

                    animator.start();
                }

                this.invalidateSelf();
            }
        }
    }

    @Override
    public final void stop() {
        ArrayList<ValueAnimator> current = this.animators;
        if (current != null) {
            Iterator<ValueAnimator> iterator = current.iterator();

            while (iterator.hasNext()) {
                ValueAnimator animator = iterator.next();
                if (animator != null && animator.isStarted()) {
                    // Listeners go first so that ending the animator, which jumps it to its final
                    // value, doesn't push one more update through a handler.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }

    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final boolean isRunning() {
        ArrayList<ValueAnimator> current = this.animators;
        if (current != null) {
            Iterator<ValueAnimator> iterator = current.iterator();
            if (iterator.hasNext()) {
                // Only the first animator is consulted; all three are started and ended together.
                return iterator.next().isRunning();
            }

            return false;
        }

        return false;
    }
}
