package com.evbenex.rotate;

import android.graphics.Bitmap;

/**
 * Receives the rotated bitmap when the rotate tool is confirmed.
 */
public interface RotateCallback {
    void onRotatePhotoCompleted(Bitmap bitmap);
}
