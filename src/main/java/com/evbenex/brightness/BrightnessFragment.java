/*
 * Loads and scales down the image from the path argument and previews brightness with a
 * colour-matrix filter on the ImageView while the slider moves. Only on confirm is the offset
 * baked into a new bitmap, pixel by pixel. Cancel and confirm both close the tool with a back
 * press. Confirm calls callback only when both the callback and the bitmap are present.
 */
package com.evbenex.brightness;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.utils.Utils;
import com.evbenex.library.TwoLineSeekBar;

import seekbar.OnSeekChangeListener;

/**
 * Brightness tool: a slider from -100 (darker) to 100 (brighter) adds that share of full
 * intensity to every colour channel of the image at "inputUrl"; on confirm the result goes to callback
 * and the tool closes.
 */
public class BrightnessFragment extends Fragment implements View.OnClickListener, OnSeekChangeListener {
    public BrightnessCallback callback;
    private ImageView ivPhotoView;
    private TwoLineSeekBar seekBar;
    /**
     * Scaled-down source image, left unchanged by the preview; null when the argument is missing
     * or the file does not decode.
     */
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brightness, container, false);
        ivPhotoView = view.findViewById(R.id.ivPhotoView);
        seekBar = view.findViewById(R.id.seek_bar_adjustment);
        view.findViewById(R.id.ivCancel).setOnClickListener(this);
        view.findViewById(R.id.ivCheck).setOnClickListener(this);
        seekBar.setDefaultStyle();
        seekBar.setRange(-100, 100);
        seekBar.setValue(0f);
        seekBar.setOnSeekChangeListener(this);
        if (getArguments() != null) {
            Bitmap source = Utils.getBitmapSdcard(getArguments().getString("inputUrl"));
            if (source != null) {
                bitmap = Utils.scaleDown(source);
                ivPhotoView.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    private static float offset(float value) {
        // Maps the slider's percent onto the 0..255 channel scale: 100 gives 255, and -50 gives
        // -127.5.
        return value * 255f / 100f;
    }

    private static ColorMatrixColorFilter brightnessFilter(float value) {
        float offset = offset(value);
        // The fifth column adds offset to red, green and blue; alpha passes through unchanged.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * A copy of the bitmap with offset(value) added to each colour channel, clamped to 0..255.
     */
    private static Bitmap brighten(Bitmap bitmap, float value) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rounded to a whole channel step. For example, value 50 gives 127.5, then 128, so red 200
        // becomes 328 and clamps to 255.
        int offset = Math.round(offset(value));
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + offset),
                    clamp(Color.green(c) + offset), clamp(Color.blue(c) + offset));
        }
        // Copying leaves the source bitmap as it was and gives a mutable ARGB_8888 target for
        // setPixels.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }

    @Override
    public void onSeekChanged(float value) {
        // Preview only; the bitmap itself changes on confirm.
        ivPhotoView.setColorFilter(brightnessFilter(value));
    }

    @Override
    public void onSeekReleased() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCancel) {
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.ivCheck) {
            if (callback != null && bitmap != null) {
                // Applies the slider value read at confirm time to the unfiltered bitmap. The
                // preview filter on the ImageView is not carried over.
                callback.onBrightnessPhotoCompleted(brighten(bitmap, seekBar.getValue()));
            }
            requireActivity().onBackPressed();
        }
    }
}
