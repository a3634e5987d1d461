package y8;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap when the crop tool is confirmed.
 */
public interface k_2 {
    void onCropPhotoCompleted(Bitmap bitmap);
}
