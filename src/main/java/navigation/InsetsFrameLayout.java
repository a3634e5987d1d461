/*
 * Paints the inset foreground over the four edge strips after the normal draw, so it lies above
 * the children.
 */
package navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A navigation drawer layout that draws its foreground into the window insets (under the status and
 * navigation bars).
 */
public class InsetsFrameLayout extends FrameLayout {
    public Rect insets;
    public Drawable insetForeground;
    public MenuPresenter presenter;

    public InsetsFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is painted until both the insets and the drawable are set.
        if (insets == null || insetForeground == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Top and bottom span the full width and the sides fill only between them, so corners are
        // painted once: at height 200 with top 10 and bottom 20, the sides run from 10 to 180.
        Rect[] strips = {
                new Rect(0, 0, width, insets.top),
                new Rect(0, height - insets.bottom, width, height),
                new Rect(0, insets.top, insets.left, height - insets.bottom),
                new Rect(width - insets.right, insets.top, width, height - insets.bottom)};
        for (Rect strip : strips) {
            insetForeground.setBounds(strip);
            insetForeground.draw(canvas);
        }
    }
}
