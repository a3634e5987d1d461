package com.evbenex.rotate;

import android.graphics.Bitmap;

/**
 * Receives the rotated bitmap when the rotate tool is confirmed.
 */
public interface d_2 {
    void onRotatePhotoCompleted(Bitmap bitmap);
}
