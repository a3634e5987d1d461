package com.ai.gallerypro.imagemanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {
    /**
     * Longest side, in pixels, of the bitmaps the editor works on.
     */
    private static final int MAX_SIZE = 1280;

    /**
     * Decodes the file at path, or returns null when it is missing or not an image.
     */
    public static Bitmap getBitmapSdcard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales the bitmap so its longest side is at most MAX_SIZE, keeping its aspect ratio. A
     * bitmap already within that size is returned as it is.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        float ratio = Math.min((float) MAX_SIZE / bitmap.getWidth(), (float) MAX_SIZE / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
