/*
 * Keeps a value clamped to min..max, maps values to x positions inside the padding, and draws the
 * track, the highlighted line from zero and the thumb. Touch down and move set the value from the
 * finger's x and report it through onSeekChanged; up and cancel report onSeekReleased. Until
 * setDefaultStyle runs, the thumb radius is 0, so no thumb circle is drawn.
 */
package com.evbenex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.OnSeekChangeListener;

/**
 * A horizontal slider drawn as two lines: the whole track, and over it a highlighted line from the
 * zero value (or the nearer end when zero is outside the range) to the thumb.
 */
public class TwoLineSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private float value;
    private float thumbRadius;
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the look of the two lines and the thumb.
     */
    public void setDefaultStyle() {
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        valuePaint.setColor(0xFF3F51B5);
        valuePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFF3F51B5);
    }

    /**
     * Sets the range of values; the current value is kept inside it.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Passing the stored value through setValue again re-clamps it when the new range no
        // longer contains it.
        setValue(value);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    private float toX(float v) {
        // Insetting by the thumb radius keeps the whole thumb circle inside the view at both ends.
        // For example, width 220 with radius 10 and no padding maps -100..100 onto 10..210, so 0
        // lands at 110.
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return left + (right - left) * (v - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(toX(min), y, toX(max), y, trackPaint);
        // Zero is clamped into the range, so a 10..100 range starts the highlight at the left end.
        float zero = Math.max(min, Math.min(max, 0));
        canvas.drawLine(toX(zero), y, toX(value), y, valuePaint);
        canvas.drawCircle(toX(value), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float left = toX(min);
                float right = toX(max);
                // The fraction is not clamped here because setValue clamps the result. The check
                // yields 0 while the view is no wider than its padding and thumb, which avoids a
                // zero or negative span.
                float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
                setValue(min + fraction * (max - min));
                if (listener != null) {
                    listener.onSeekChanged(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSeekReleased();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
