package accessibility;

import android.view.View;

/**
 * An accessibility action performed on a view.
 */
public interface ViewCommand {
    /**
     * Returns whether the drawer view was closed.
     */
    boolean closeDrawer(View view);
}
