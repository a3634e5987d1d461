package com.evbenex.saturation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.c0_2;

import java.util.concurrent.TimeUnit;

import o9.n_2;

/**
 * Preview view fed by the fragment's slider through valueSubject, which is public so the fragment
 * can call onNext directly.
 */
class SaturationView extends c0_2 {

    public u9.b_2 valueSubject;
    public static final int INITIAL_VALUE = 0;

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        valueSubject = new u9.b_2();
        // Debounce incoming values for 300ms, then refresh the view on the main thread
        n_2 debounced = valueSubject
                .a(300L, TimeUnit.MILLISECONDS)
                .c(t9.e_2.a);
        // Both the value handler and the error handler are ViewRefresher instances bound to this
        // view.
        new o9.h_2(debounced, new ViewRefresher(this), 1)
                .c(g9.c_2.a())
                .d(new n9.e_2(new ViewRefresher(this), com.bumptech.glide.c_2.h));

    }
}
