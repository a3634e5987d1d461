/*
 * A fragment that loads the image, shows it in a CropView, and either hands the cropped result to
 * callback or just closes.
 */
package crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.utils.Utils;

/**
 * Crop tool: the user drags the frame over the image at "inputUrl"; on confirm the part inside
 * the frame goes to callback and the tool closes.
 */
public class CropFragment extends Fragment implements View.OnClickListener {
    public CropCallback callback;
    private CropView cropView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        cropView = view.findViewById(R.id.crop_view);
        view.findViewById(R.id.ivCancel).setOnClickListener(this);
        view.findViewById(R.id.ivCheck).setOnClickListener(this);
        // Without arguments, or when no bitmap loads, the view stays empty and a confirm passes
        // null to callback.
        if (getArguments() != null) {
            Bitmap source = Utils.getBitmapSdcard(getArguments().getString("inputUrl"));
            if (source != null) {
                cropView.setBitmap(Utils.scaleDown(source));
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCancel) {
            // Cancel closes the tool without calling callback.
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.ivCheck) {
            // callback is a public field that the caller sets before confirming; when it is unset
            // the crop is dropped, but the tool still closes.
            if (callback != null) {
                callback.onCropPhotoCompleted(cropView.getCroppedBitmap());
            }
            requireActivity().onBackPressed();
        }
    }
}
