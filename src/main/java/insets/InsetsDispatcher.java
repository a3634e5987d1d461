package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsDispatcher {
    private InsetsDispatcher() {
    }

    /**
     * Dispatches the insets to the view, which passes them on to its children.
     */
    public static void dispatchToChildren(View view, WindowInsetsWrapper insets) {
        WindowInsetsCompat compat = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom()))
                .build();
        ViewCompat.dispatchApplyWindowInsets(view, compat);
    }
}
