package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewSupport {
    private ViewSupport() {
    }

    /**
     * Redraws the view on the next animation frame.
     */
    public static void requestRedraw(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
