package navigation;

import android.view.View;
import android.view.ViewGroup;

/**
 * The menu of a navigation drawer: its header and its item list, and the top inset it pads for.
 */
public final class MenuPresenter {
    public int topInset;
    public ViewGroup headerLayout;
    /**
     * Whether the list is padded below the status bar while the header is empty.
     */
    public boolean applyTopInset = true;
    public View menuView;
}
