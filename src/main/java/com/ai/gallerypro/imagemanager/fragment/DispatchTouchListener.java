package com.ai.gallerypro.imagemanager.fragment;

import android.view.MotionEvent;
import android.view.View;

import t6.j_2;

/**
 * Kind selects the handler. With 0, target must be a PhotoGalleryFragment; with any other value,
 * target must be a j_2. A wrong type fails at the cast.
 */
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DispatchTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return PhotoGalleryFragment.handleTouch((PhotoGalleryFragment) this.target, view, motionEvent);
            default:
                j_2 delegate = (j_2) this.target;
                // Only ACTION_UP (1) is handled, and the event is never consumed, so normal click
                // handling still runs.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    // Outside a 300 ms window since the last touch
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false;
                    }
                    delegate.u();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
