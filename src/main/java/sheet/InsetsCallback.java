package sheet;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import insets.WindowInsetsWrapper;

/**
 * While the sheet reaches under the status bar, its top padding keeps its content below the bar.
 */
public class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsWrapper insets;
    public Window window;

    public InsetsCallback(View sheet, WindowInsetsWrapper insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    /**
     * Ties the callback to the window the sheet is shown in, and pads the sheet for where it is now.
     */
    public void attach(Window window) {
        this.window = window;
        applyPadding(sheet);
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        applyPadding(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        applyPadding(bottomSheet);
    }

    private void applyPadding(View bottomSheet) {
        int under = Math.max(0, insets.getTop() - bottomSheet.getTop());
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), under, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}
