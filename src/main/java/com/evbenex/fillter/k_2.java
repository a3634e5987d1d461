package com.evbenex.fillter;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap when the filter tool is confirmed.
 */
public interface k_2 {
    void onFilterPhotoCompleted(Bitmap bitmap);
}
