/*
 * Draws a scrollbar over the list and lets a touch near the right edge drive scrolling directly.
 * draw paints a track and a thumb, sized and placed from the vertical scroll range, extent and
 * offset. onInterceptTouchEvent claims a down event in the edge zone and sets dragging. After
 * that, onTouchEvent maps each finger height to an adapter position until the gesture ends. Both
 * parts are off when the thumb is disabled or the content fits the view.
 */
package com.ai.gallerypro.imagemanager.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;

/**
 * A RecyclerView with a fast-scroll thumb along its right edge: the thumb shows where the list
 * is, and dragging at that edge jumps through the list in proportion to the finger's height.
 */
public class FastScrollRecyclerView extends RecyclerView {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean thumbEnabled = true;
    private int thumbWidth;
    /**
     * Shortest thumb height in pixels, 48 dp, so the thumb stays large enough to grab on very long
     * lists.
     */
    private final int minThumbHeight;
    /**
     * Set by a down event in the edge zone and cleared on any action other than down or move.
     * While it is set, touches take the fast-scroll path instead of normal scrolling.
     */
    private boolean dragging;

    public FastScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        minThumbHeight = (int) (48 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FastScrollRecyclerView, defStyleAttr, 0);
        try {
            thumbEnabled = a.getBoolean(R.styleable.FastScrollRecyclerView_fastScrollThumbEnabled, true);
            thumbPaint.setColor(a.getColor(R.styleable.FastScrollRecyclerView_fastScrollThumbColor, 0xFF757575));
            trackPaint.setColor(a.getColor(R.styleable.FastScrollRecyclerView_fastScrollTrackColor, 0x1F000000));
            thumbWidth = a.getDimensionPixelSize(R.styleable.FastScrollRecyclerView_fastScrollThumbWidth, (int) (6 * density));
        } finally {
            a.recycle();
        }
    }

    private boolean canFastScroll() {
        // Requiring range above extent also keeps range minus extent positive for the division in
        // draw.
        return thumbEnabled && computeVerticalScrollRange() > computeVerticalScrollExtent();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!canFastScroll()) return;
        int range = computeVerticalScrollRange();
        int extent = computeVerticalScrollExtent();
        int height = getHeight();
        // Thumb height is the visible share of the content; for example, height 1000, extent 1000
        // and range 4000 give 250.
        int thumbHeight = Math.max(height * extent / range, minThumbHeight);
        // The thumb's top moves over the free track in step with the scrolled share. For example,
        // offset 1500 of range minus extent 3000, with a 250 thumb, gives 750 × 0.5 = 375.
        int top = (int) ((height - thumbHeight) * (computeVerticalScrollOffset() / (float) (range - extent)));
        int left = getWidth() - thumbWidth;
        canvas.drawRect(left, 0, getWidth(), height, trackPaint);
        canvas.drawRect(left, top, getWidth(), top + thumbHeight, thumbPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The touch zone is four thumb widths wide, so the thin thumb is easier to hit. Returning
        // true sends the rest of the gesture to onTouchEvent.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && canFastScroll() && e.getX() >= getWidth() - thumbWidth * 4) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
                // Clamping lets the finger leave the view above or below. For example, 101 items
                // at half height scroll to position 50.
                float fraction = Math.max(0f, Math.min(1f, e.getY() / getHeight()));
                if (count > 0) scrollToPosition(Math.round(fraction * (count - 1)));
                invalidate();
                break;
            default:
                dragging = false;
                invalidate();
        }
        return true;
    }
}
