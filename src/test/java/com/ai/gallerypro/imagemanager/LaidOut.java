package com.ai.gallerypro.imagemanager;

import android.view.View;

/** For the list tests: measures and lays out a view at a fixed size, so its rows are bound as on a screen. */
public final class LaidOut {
    private LaidOut() {
    }

    public static <T extends View> T at(T view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }
}
