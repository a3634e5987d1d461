package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * The accent colour of the context's theme (attribute colorAccent), used to tint the selection
 * checkboxes of the grids.
 */
public class ThemeColorHelper {

    public static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        return value.data;
    }
}
