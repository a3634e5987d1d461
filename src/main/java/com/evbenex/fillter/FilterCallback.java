package com.evbenex.fillter;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap when the filter tool is confirmed.
 */
public interface FilterCallback {
    void onFilterPhotoCompleted(Bitmap bitmap);
}
