/*
 * Loads the image named by the imagePath argument into a SaturationView and previews saturation
 * changes from a seek bar. On confirm, it applies the chosen level to the full file, passes the
 * result to callback and goes back. Both the load and the apply run as RxJava chains whose stages
 * are SaturationStep objects, each chosen by an action number: 4 to 7 for loading, 0 to 3 for
 * applying. onCreateView binds the views that onActivityCreated then configures before it starts
 * the load.
 */
package com.evbenex.saturation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.evbenex.library.TwoLineSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SaturationFragment extends Fragment implements View.OnClickListener, seekbar.OnSeekChangeListener {
    public static final int INITIAL_VALUE = 0;

    public Bitmap resultBitmap;
    public SaturationView saturationView;
    public AVLoadingIndicatorView loadingView;
    public TextView valueText;
    public LinearLayout controls;
    public TwoLineSeekBar seekBar;
    public ImageView cancelButton, checkButton;

    public String imagePath;
    public SaturationCallback callback;

    public RelativeLayout container;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        seekBar.setDefaultStyle();
        // Range 0..1000 maps to 0.00..1.00 in onSeekChanged(); starting at 1000 leaves colours unchanged.
        seekBar.setRange(0, 1000);
        seekBar.setOnSeekChangeListener(this);
        seekBar.setValue(1000f);


        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");

            if (imagePath != null) {
                Observable<String> source = Observable.just(imagePath);
                // Action 4 decodes the file as a map function; subscribeOn keeps that work on the
                // io scheduler, and observeOn brings the bitmap back to the main thread for the
                // view.
                Observable<Object> loaded = source.map(new SaturationStep(this, 4))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Action 5 shows the loading indicator; because it is placed after subscribeOn, it
                // runs on the subscribing thread, here the main thread.
                Observable<Object> withLoading = loaded.doOnSubscribe(new SaturationStep(this, 5));
                Observable<Object> pipeline = withLoading.doFinally(new SaturationStep(this, 6));
                // Action 7 stores the decoded bitmap in resultBitmap, which onClick later
                // requires, and shows it; load errors are only printed.
                pipeline.subscribe(new SaturationStep(this, 7), Throwable::printStackTrace);
            } else {
                Toast.makeText(getContext(), "Input URL is null", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saturation, container, false);


        saturationView = view.findViewById(R.id.saturation_view);
        loadingView = view.findViewById(R.id.loading_view);
        valueText = view.findViewById(R.id.value);
        controls = view.findViewById(R.id.controls);
        seekBar = view.findViewById(R.id.seek_bar_x_small);
        cancelButton = view.findViewById(R.id.ivCancel);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        checkButton = view.findViewById(R.id.ivCheck);
        LinearLayout llControl = view.findViewById(R.id.controller);
        this.container = view.findViewById(R.id.conten_view);

        cancelButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        // Container clicks match neither id in onClick and do nothing, but the listener makes the
        // container clickable, so it takes the touch.
        this.container.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Frees the preview bitmap's pixels along with the view; clearing the field also makes the
        // availability check in onClick fail.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @Override
    public final void onSeekChanged(float value) {

        controls.setVisibility(View.VISIBLE);
        // Seek bar units are thousandths: 437 becomes 0.437 and is shown as 0.44.
        value = value / 1000.0f;
        valueText.setText(String.format("%.2f", value));

        // Ensure the value is within the range [0, 1]
        float clampedValue = Math.max(0f, Math.min(1f, value));
        // SaturationView debounces these values by 300 ms, so a quick drag produces one preview
        // refresh.
        saturationView.valueSubject.onNext(clampedValue);
    }

    @Override
    public final void onSeekReleased() {
        controls.setVisibility(View.GONE);
    }


    @Override
    public final void onClick(View v) {
        // While the indicator is visible a load or apply is in progress, so clicks are dropped
        // rather than starting a second chain.
        if (loadingView.isShown()) {
            return;
        }
        if (v.getId() == R.id.ivCancel) {
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.ivCheck) {
            float value = seekBar.getValue() / 1000f;
            String inputUrl = imagePath;

            Log.e("TAG", "applySaturationEffect 1 ++==: " + value);
            Log.e("TAG", "inputUrl 1 ++==: " + inputUrl);


            // The apply step decodes imagePath again instead of using resultBitmap; this check
            // only confirms that the initial load succeeded and the bitmap hasn't been recycled.
            boolean isBitmapAvailable = resultBitmap != null && !resultBitmap.isRecycled();
            if (isBitmapAvailable) {
                Observable<Object> task = Observable.fromCallable(new SaturationTask(inputUrl, value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Actions 0 and 1 show and hide the indicator around the work; 2 hands the result
                // to callback and goes back, and 3 reports an error.
                Observable<Object> withLoading = task.doOnSubscribe(new SaturationStep(this, 0));
                Observable<Object> pipeline = withLoading.doFinally(new SaturationStep(this, 1));
                pipeline.subscribe(new SaturationStep(this, 2), new SaturationStep(this, 3));
                Log.e("TAG", "applySaturationEffect 2 ++==: " + value);

                Log.e("TAG", "inputUrl 2 ++==: " + inputUrl);

            } else {
                Toast.makeText(getContext(), "Bitmap not available", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
