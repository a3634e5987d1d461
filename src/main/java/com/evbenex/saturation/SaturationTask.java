/*
 * Decodes the image file on call, redraws it through a saturation colour matrix into a new bitmap
 * of the same size and config, and returns that bitmap.
 */
package com.evbenex.saturation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import java.util.concurrent.Callable;

public final class SaturationTask implements Callable {

    public final String path;
    public final float saturation;

    public SaturationTask(String path, float saturation) {
        this.path = path;
        this.saturation = saturation;
    }


    @Override
    public final Object call() {
        Log.e("TAG", "saturationBitmap: " + saturation);
        // Load the original bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap originalBitmap = BitmapFactory.decodeFile(path, options);
        // A null return makes Observable.fromCallable signal a NullPointerException, so an
        // unreadable file reaches the fragment's error step.
        if (originalBitmap == null) return null;

        Bitmap mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Clamp the saturation to the range [0, 1]
        float saturationValue = Math.max(0f, Math.min(1f, saturation));
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 gives greyscale and 1 keeps the original colours; 0.5 sits halfway, halving
        // each channel's distance from the pixel's luminance.
        colorMatrix.setSaturation(saturationValue);

        Log.e("TAG", "setSaturation saturationBitmap:: " + saturationValue);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // Create a bitmap for the result and draw the original one with the applied saturation
        Bitmap result = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        // Drawing at the origin with the filtered paint fills the blank result pixel for pixel.
        canvas.drawBitmap(mutableBitmap, 0f, 0f, paint);
        return result;
    }
}
