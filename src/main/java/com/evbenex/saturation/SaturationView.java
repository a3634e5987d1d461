package com.evbenex.saturation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Preview view fed by the fragment's slider through valueSubject, which is public so the fragment
 * can call onNext directly.
 */
class SaturationView extends AppCompatImageView {

    public PublishSubject<Float> valueSubject;
    public static final int INITIAL_VALUE = 0;

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        valueSubject = PublishSubject.create();
        // Debounce incoming values for 300ms, then refresh the view on the main thread
        Observable<Float> debounced = valueSubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation());
        // Both the map function and the value handler are ViewRefresher instances bound to this
        // view.
        debounced.map(new ViewRefresher(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewRefresher(this));

    }
}
