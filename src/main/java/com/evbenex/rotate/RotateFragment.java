/*
 * Holds a scaled-down copy of the image and replaces it with a new rotated bitmap on each rotate
 * click, so turns add up. Confirm passes the current bitmap to callback, and both confirm and
 * cancel close with a back press.
 */
package com.evbenex.rotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.utils.Utils;

/**
 * Rotate tool: turns the image at "inputUrl" by quarter turns and, on confirm, hands the result
 * to callback and closes.
 */
public class RotateFragment extends Fragment implements View.OnClickListener {
    public RotateCallback callback;
    private ImageView ivPhotoView;
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rotate, container, false);
        ivPhotoView = view.findViewById(R.id.ivPhotoView);
        view.findViewById(R.id.ivCancel).setOnClickListener(this);
        view.findViewById(R.id.ivCheck).setOnClickListener(this);
        view.findViewById(R.id.rotate_left).setOnClickListener(this);
        view.findViewById(R.id.rotate_right).setOnClickListener(this);
        if (getArguments() != null) {
            String inputUrl = getArguments().getString("inputUrl");
            Bitmap source = Utils.getBitmapSdcard(inputUrl);
            if (source != null) {
                bitmap = Utils.scaleDown(source);
                ivPhotoView.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            requireActivity().onBackPressed();
        } else if (id == R.id.ivCheck) {
            if (callback != null) {
                // Passes null when no image was loaded.
                callback.onRotatePhotoCompleted(bitmap);
            }
            requireActivity().onBackPressed();
        } else if (bitmap != null) {
            // Left turns 90 degrees counter-clockwise, right 90 degrees clockwise.
            rotate(id == R.id.rotate_left ? -90 : 90);
        }
    }

    private void rotate(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap applies the rotation, swapping width and height for a quarter turn. Filter
        // true smooths the result, and each turn resamples the previous result rather than the
        // source.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ivPhotoView.setImageBitmap(bitmap);
    }
}
