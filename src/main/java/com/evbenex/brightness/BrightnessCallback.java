package com.evbenex.brightness;

import android.graphics.Bitmap;

/**
 * Receives the brightened or darkened bitmap when the brightness tool is confirmed.
 */
public interface BrightnessCallback {
    void onBrightnessPhotoCompleted(Bitmap bitmap);
}
