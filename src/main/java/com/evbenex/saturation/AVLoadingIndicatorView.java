/*
 * Measures itself from the min and max size attributes plus padding, gives the ThreeCircleDrawable
 * the inner size, and draws it shifted by the padding. The drawable's callback is this view, so
 * its invalidateSelf redraws here once verifyDrawable accepts it. Visibility changes start and
 * stop its animation, and detaching stops it.
 */
package com.evbenex.saturation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three pulsing dots (ThreeCircleDrawable) that animate while the view is
 * shown. Its size keeps between the minWidth/maxWidth and minHeight/maxHeight attributes.
 */
public class AVLoadingIndicatorView extends View {
    // Indices into SaturationAttrs.ATTR_IDS (sorted attr ids).
    private static final int INDICATOR_COLOR = 0;
    private static final int MAX_HEIGHT = 2;
    private static final int MAX_WIDTH = 3;
    private static final int MIN_HEIGHT = 4;
    private static final int MIN_WIDTH = 5;

    private final ThreeCircleDrawable indicator = new ThreeCircleDrawable();
    private final int minWidth;
    private final int maxWidth;
    private final int minHeight;
    private final int maxHeight;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, SaturationAttrs.ATTR_IDS, 0, 0);
        indicator.paint.setColor(a.getColor(INDICATOR_COLOR, Color.WHITE));
        // These defaults are in pixels, not dp.
        minWidth = a.getDimensionPixelSize(MIN_WIDTH, 24);
        maxWidth = a.getDimensionPixelSize(MAX_WIDTH, 48);
        minHeight = a.getDimensionPixelSize(MIN_HEIGHT, 24);
        maxHeight = a.getDimensionPixelSize(MAX_HEIGHT, 48);
        a.recycle();
        // Makes this view the drawable's callback, so the drawable's invalidations reach the view.
        indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // The minimum plus padding is the desired size. resolveSize uses it as is under
        // UNSPECIFIED, limits it to the given size under AT_MOST, and returns the given size under
        // EXACTLY.
        int width = resolveSize(minWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(minHeight + verticalPadding, heightMeasureSpec);
        // The result is then capped at max plus padding. For example, minWidth 24, maxWidth 48 and
        // 8 padding under EXACTLY 200 give 56.
        setMeasuredDimension(Math.min(width, maxWidth + horizontalPadding), Math.min(height, maxHeight + verticalPadding));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable centres its dots on its own size; onDraw moves it inside the padding.
        indicator.setBounds(0, 0, w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restore keep the padding translation from carrying over to later drawing on
        // this canvas.
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        indicator.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Animates only while shown.
        if (isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it does not keep running after the view leaves the window.
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
