/*
 * Keeps the crop frame in bitmap pixels and recomputes the on-screen image rectangle on every
 * draw. Touches are mapped back into bitmap pixels with the same scale. A down event picks a
 * corner or the move mode, and each move event applies its delta, clamped to the bitmap and to a
 * minimum size. imageRect is set only in onDraw, so touches before the first draw are refused.
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. Dragging near a corner moves that
 * corner, dragging inside moves the whole frame; the frame always stays on the image.
 */
public class CropView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    /**
     * The frame in bitmap pixels.
     */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    /**
     * -1 between gestures; move has no case for it, so stray moves change nothing.
     */
    private int dragCorner = -1;
    /**
     * The previous touch in bitmap pixels; each move applies only the delta since then.
     */
    private float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // Translucent black that dims the image outside the frame.
        shadePaint.setColor(0x99000000);
    }

    /**
     * Shows the bitmap with the frame a tenth in from each edge.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // For example, a 1000x800 bitmap gets the frame (100,80)-(900,720).
        crop.set(bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f, bitmap.getWidth() * 0.9f, bitmap.getHeight() * 0.9f);
        invalidate();
    }

    /**
     * The part of the bitmap inside the frame, or null when there is no bitmap.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        // Rounding gives whole pixels, and intersecting keeps the rectangle inside the bitmap for
        // createBitmap; Math.max(1, ...) keeps both sizes positive, since createBitmap rejects a
        // zero width or height.
        crop.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    /**
     * Screen pixels per bitmap pixel; it is only meaningful after onDraw has set imageRect.
     */
    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The image is fitted whole and centred; for example, a 1080x1920 view and a 2000x1000
        // bitmap give min(0.54, 1.92) = 0.54, an image of 1080x540, and a top edge at (1920-540)/2
        // = 690.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        RectF frame = new RectF(imageRect.left + crop.left * scale, imageRect.top + crop.top * scale,
                imageRect.left + crop.right * scale, imageRect.top + crop.bottom * scale);
        // Four bands dim the area above the frame, below it, and to its left and right between its
        // top and bottom, so they never overlap or cover the inside.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw imageRect is empty, and scale() would be zero in the division
        // below.
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        // Touch point in bitmap pixels.
        float x = (event.getX() - imageRect.left) / scale();
        float y = (event.getY() - imageRect.top) / scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = nearCorner(x, y);
                lastX = x;
                lastY = y;
                // Returning true on down makes the view receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag.
                dragCorner = -1;
                return true;
        }
    }

    /**
     * 0..3 for top-left, top-right, bottom-left, bottom-right within touch reach, else 4 (move).
     */
    private int nearCorner(float x, float y) {
        // The reach is 24dp turned into bitmap pixels; at density 3 and scale 0.54 that is 72/0.54
        // ≈ 133. Corners are tried in order, so on a small frame the first one within reach wins.
        float reach = 24 * getResources().getDisplayMetrics().density / scale();
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return 4;
    }

    private void move(float dx, float dy) {
        // The frame keeps at least 5% of the bitmap's shorter side: 40px for a 1000x800 bitmap. A
        // dragged edge stays inside the bitmap and at least this far from the opposite edge.
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.05f;
        float maxX = bitmap.getWidth();
        float maxY = bitmap.getHeight();
        switch (dragCorner) {
            case 0:
                crop.left = clamp(crop.left + dx, 0, crop.right - min);
                crop.top = clamp(crop.top + dy, 0, crop.bottom - min);
                break;
            case 1:
                crop.right = clamp(crop.right + dx, crop.left + min, maxX);
                crop.top = clamp(crop.top + dy, 0, crop.bottom - min);
                break;
            case 2:
                crop.left = clamp(crop.left + dx, 0, crop.right - min);
                crop.bottom = clamp(crop.bottom + dy, crop.top + min, maxY);
                break;
            case 3:
                crop.right = clamp(crop.right + dx, crop.left + min, maxX);
                crop.bottom = clamp(crop.bottom + dy, crop.top + min, maxY);
                break;
            case 4:
                // Moving keeps the frame's size and clamps the shift so it stays on the bitmap;
                // for example, with left at 100, a dx of -150 becomes -100.
                crop.offset(clamp(dx, -crop.left, maxX - crop.right), clamp(dy, -crop.top, maxY - crop.bottom));
                break;
        }
    }

    private static float clamp(float v, float low, float high) {
        return Math.max(low, Math.min(high, v));
    }
}
