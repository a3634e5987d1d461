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

import o9.j_2;
import o9.k_2;
import o9.n_2;

/**
 * Saturation editor screen. It loads a preview from imagePath, forwards slider values to the view,
 * and on confirm decodes the file again, saturates it and hands it to callback.
 */
public class SaturationFragment extends Fragment implements View.OnClickListener, c9.b_2 {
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
        seekBar.b();
        // Range 0..1000 maps to 0.00..1.00 in g(); starting at 1000 leaves colours unchanged.
        seekBar.c(0, 1000);
        seekBar.setOnSeekChangeListener(this);
        seekBar.setValue(1000f);


        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");

            if (imagePath != null) {
                // Action 5 shows the loader, 6 hides it and 7 stores the decoded preview.
                k_2 source = f9.b_2.b(imagePath);
                n_2 loaded = new o9.h_2(source, new SaturationStep(this, 4), 1)
                        .f(t9.e_2.b)
                        .c(g9.c_2.a());
                o9.f_2 withLoading = new o9.f_2(loaded, new SaturationStep(this, 5), com.bumptech.glide.c_2.f, 1);
                f9.b_2 pipeline = new o9.h_2(withLoading, new SaturationStep(this, 6), 0);
                pipeline.d(new n9.e_2(new SaturationStep(this, 7), new o.b_2(12)));
            } else {
                Toast.makeText(getContext(), "Input URL is null", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558492, container, false);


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
        // Container taps also reach onClick, which ignores ids other than the two buttons.
        this.container.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulled after recycling so a later onClick reports the bitmap as unavailable.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @Override
    public final void g(float value) {

        controls.setVisibility(View.VISIBLE);
        // 735 becomes 0.735 and displays as "0.74", formatted in the default locale.
        value = value / 1000.0f;
        valueText.setText(String.format("%.2f", value));

        // Ensure the value is within the range [0, 1]
        float clampedValue = Math.max(0f, Math.min(1f, value));
        // Sent on every slider change; the view debounces the stream.
        saturationView.valueSubject.onNext(clampedValue);
    }

    @Override
    public final void d() {
        // Hides the value panel that g() shows.
        controls.setVisibility(View.GONE);
    }


    @Override
    public final void onClick(View v) {
        // Ignores taps while the indicator is visible, so a second task can't start mid-run.
        if (loadingView.isShown()) {
            return;
        }
        if (v.getId() == R.id.ivCancel) {
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.ivCheck) {
            // Reads the slider directly rather than the last debounced value.
            float value = seekBar.getValue() / 1000f;
            String inputUrl = imagePath;

            Log.e("TAG", "applySaturationEffect 1 ++==: " + value);
            Log.e("TAG", "inputUrl 1 ++==: " + inputUrl);


            // The preview bitmap only gates confirm; the task decodes the file at imagePath again.
            boolean isBitmapAvailable = resultBitmap != null && !resultBitmap.isRecycled();
            if (isBitmapAvailable) {
                n_2 task = new j_2(new SaturationTask(inputUrl, value))
                        .f(t9.e_2.b)
                        .c(g9.c_2.a());
                o9.f_2 withLoading = new o9.f_2(task, new SaturationStep(this, 0), com.bumptech.glide.c_2.f, 1);
                f9.b_2 pipeline = new o9.h_2(withLoading, new SaturationStep(this, 1), 0);
                pipeline.d(new n9.e_2(new SaturationStep(this, 2), new SaturationStep(this, 3)));
                Log.e("TAG", "applySaturationEffect 2 ++==: " + value);

                Log.e("TAG", "inputUrl 2 ++==: " + inputUrl);

            } else {
                Toast.makeText(getContext(), "Bitmap not available", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
