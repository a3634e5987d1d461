/*
 * Receives the saturated bitmap once the apply step succeeds.
 */
package com.evbenex.saturation;

import android.graphics.Bitmap;

public interface SaturationCallback {
    void onSaturationPhotoCompleted(Bitmap saturationBit);
}
