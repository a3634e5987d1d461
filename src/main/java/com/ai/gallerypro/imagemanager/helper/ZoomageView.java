package com.ai.gallerypro.imagemanager.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ai.gallerypro.imagemanager.R;

/**
 * An image view the user zooms with a pinch or a double tap and pans while zoomed in. The image
 * first fits the view (centred); a single tap goes to the listener of setOnZoomageClickListener.
 * Configured by the zoomage_* attributes: zoomable, translatable, restrictBounds (no panning past
 * the image's edges), min/maxScale, autoResetMode (under, over, always, never: when a gesture ends
 * below 1x, above 1x, always or never, the image goes back to its fitted size), animateOnReset,
 * autoCenter (on release, an image smaller than the view is centred and gaps at the edges close),
 * doubleTapToZoom and doubleTapToZoomScaleFactor.
 */
public class ZoomageView extends AppCompatImageView {
    private static final int RESET_UNDER = 0, RESET_OVER = 1, RESET_ALWAYS = 2, RESET_NEVER = 3;

    private final boolean zoomable, translatable, restrictBounds, animateOnReset, autoCenter, doubleTapToZoom;
    private final float minScale, maxScale, doubleTapToZoomScaleFactor;
    private final int autoResetMode;

    /** Zoom and pan, in view coordinates, on top of the fitted image. */
    private final Matrix userMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View.OnClickListener zoomageClickListener;
    private ValueAnimator animator;
    private float lastX, lastY;

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZoomageView);
        zoomable = a.getBoolean(R.styleable.ZoomageView_zoomage_zoomable, true);
        translatable = a.getBoolean(R.styleable.ZoomageView_zoomage_translatable, true);
        restrictBounds = a.getBoolean(R.styleable.ZoomageView_zoomage_restrictBounds, false);
        animateOnReset = a.getBoolean(R.styleable.ZoomageView_zoomage_animateOnReset, true);
        autoCenter = a.getBoolean(R.styleable.ZoomageView_zoomage_autoCenter, true);
        doubleTapToZoom = a.getBoolean(R.styleable.ZoomageView_zoomage_doubleTapToZoom, true);
        minScale = a.getFloat(R.styleable.ZoomageView_zoomage_minScale, 0.6f);
        maxScale = a.getFloat(R.styleable.ZoomageView_zoomage_maxScale, 8f);
        doubleTapToZoomScaleFactor = a.getFloat(R.styleable.ZoomageView_zoomage_doubleTapToZoomScaleFactor, 3f);
        autoResetMode = a.getInt(R.styleable.ZoomageView_zoomage_autoResetMode, RESET_UNDER);
        a.recycle();
        setScaleType(ScaleType.MATRIX);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float target = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
                userMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        scaleDetector.setQuickScaleEnabled(false); // a double tap zooms by the factor instead
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (zoomageClickListener != null) {
                    zoomageClickListener.onClick(ZoomageView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoom || !zoomable) {
                    return false;
                }
                Matrix target = new Matrix();
                if (currentScale() <= 1f) {
                    float factor = Math.min(doubleTapToZoomScaleFactor, maxScale);
                    target.setScale(factor, factor, e.getX(), e.getY());
                }
                moveTo(target);
                return true;
            }
        });
    }

    /** Listener for a single tap on the image (a double tap zooms instead). */
    public void setOnZoomageClickListener(View.OnClickListener listener) {
        zoomageClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix != null) { // null while the super constructor sets android:src
            userMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animator != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            animator.cancel();
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // While zoomed in, drags pan the image instead of turning the parent's page.
                getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
                break;
            case MotionEvent.ACTION_MOVE:
                if (translatable && event.getPointerCount() == 1 && !scaleDetector.isInProgress() && currentScale() > 1f) {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    if (restrictBounds) {
                        RectF r = imageRect(userMatrix);
                        dx = r.width() <= getWidth() ? 0 : Math.max(getWidth() - r.right, Math.min(-r.left, dx));
                        dy = r.height() <= getHeight() ? 0 : Math.max(getHeight() - r.bottom, Math.min(-r.top, dy));
                    }
                    userMatrix.postTranslate(dx, dy);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the pan from where it is.
                int other = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /** After a gesture: back to the fitted size as autoResetMode says, else centre and close gaps. */
    private void settle() {
        if (animator != null && animator.isRunning()) {
            return; // a double tap is already moving the image to where it should be
        }
        float scale = currentScale();
        boolean reset = autoResetMode == RESET_ALWAYS
                || (autoResetMode == RESET_UNDER && scale < 1f)
                || (autoResetMode == RESET_OVER && scale > 1f);
        if (reset) {
            moveTo(new Matrix());
        } else if (autoCenter) {
            RectF r = imageRect(userMatrix);
            Matrix target = new Matrix(userMatrix);
            target.postTranslate(centerShift(r.left, r.right, getWidth()), centerShift(r.top, r.bottom, getHeight()));
            moveTo(target);
        }
    }

    private static float centerShift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2f;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    private void moveTo(Matrix target) {
        if (!animateOnReset) {
            userMatrix.set(target);
            applyMatrix();
            return;
        }
        final float[] from = new float[9], to = new float[9], now = new float[9];
        userMatrix.getValues(from);
        target.getValues(to);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                now[i] = from[i] + (to[i] - from[i]) * f;
            }
            userMatrix.setValues(now);
            applyMatrix();
        });
        animator.start();
    }

    private float currentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the drawable to the view, centred, then applies the user's zoom and pan. */
    private Matrix fittedMatrix() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && w > 0 && h > 0) {
            m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        return m;
    }

    private RectF imageRect(Matrix user) {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        Matrix m = fittedMatrix();
        m.postConcat(user);
        m.mapRect(r);
        return r;
    }

    private void applyMatrix() {
        Matrix m = fittedMatrix();
        m.postConcat(userMatrix);
        setImageMatrix(m);
    }
}
