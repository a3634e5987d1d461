package insets;

import android.view.View;

/**
 * Applies the window insets dispatched to a view and returns those left for the views after it.
 */
public interface InsetsListener {
    WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets);
}
