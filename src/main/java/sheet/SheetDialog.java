package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog showing a bottom sheet; the callback keeps the sheet's content clear of the status bar.
 */
public class SheetDialog extends Dialog {
    public final View sheetContainer;
    public final BottomSheetBehavior behavior;
    public InsetsCallback insetsCallback;

    public SheetDialog(Context context, View sheetContainer, BottomSheetBehavior behavior) {
        super(context);
        this.sheetContainer = sheetContainer;
        this.behavior = behavior;
    }
}
