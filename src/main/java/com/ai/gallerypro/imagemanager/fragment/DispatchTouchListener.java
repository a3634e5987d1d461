package com.ai.gallerypro.imagemanager.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Kind selects the handler. With 0, target must be a PhotoGalleryFragment; with any other value,
 * target must be a TextInputLayout holding a dropdown (AutoCompleteTextView). A wrong type fails
 * at the cast.
 */
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    /** Time of the last handled ACTION_UP, and whether the dropdown was toggled since. */
    private long dropdownPopupActivatedAt;
    private boolean dropdownPopupDirty;

    public DispatchTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return PhotoGalleryFragment.handleTouch((PhotoGalleryFragment) this.target, view, motionEvent);
            default:
                AutoCompleteTextView dropdown = (AutoCompleteTextView) ((TextInputLayout) this.target).getEditText();
                // Only ACTION_UP (1) is handled, and the event is never consumed, so normal click
                // handling still runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - dropdownPopupActivatedAt;
                    // Outside a 300 ms window since the last touch
                    if (elapsed < 0L || elapsed > 300L) {
                        dropdownPopupDirty = false;
                    }
                    // Shows the dropdown, or hides it when it shows; a second touch within the
                    // window is not toggled again.
                    if (!dropdownPopupDirty) {
                        if (dropdown.isPopupShowing()) dropdown.dismissDropDown(); else dropdown.showDropDown();
                    }
                    dropdownPopupDirty = true;
                    dropdownPopupActivatedAt = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
