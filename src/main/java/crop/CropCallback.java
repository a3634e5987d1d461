package crop;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap when the crop tool is confirmed.
 */
public interface CropCallback {
    void onCropPhotoCompleted(Bitmap bitmap);
}
