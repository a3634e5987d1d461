/*
 * Lets a visibility change on an AVLoadingIndicatorView be passed around as a Runnable and applied
 * later. The mode is fixed at construction, and GONE also frees the view's layout space.
 */
package com.evbenex.saturation;

import android.view.View;

/**
 * Hides (mode 0) or shows (any other mode) the loading indicator.
 */

public final class VisibilityRunnable implements Runnable {

    public final int mode;
    public final AVLoadingIndicatorView view;

    public VisibilityRunnable(AVLoadingIndicatorView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
