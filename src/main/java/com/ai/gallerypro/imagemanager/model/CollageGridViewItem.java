package com.ai.gallerypro.imagemanager.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One cell of the collage picker grid: an image folder (folder name, image count, newest image as
 * cover) or, inside a folder, one image (no folder name; selectedItemCount is how often it is
 * picked).
 */
public class CollageGridViewItem {
    /** Longest side, in pixels, that getImage decodes down to (at least). */
    private static final int THUMB_SIZE = 200;

    private final String folderName;
    public String count;
    public int selectedItemCount;
    private final String imagePath;

    public CollageGridViewItem(String folderName, String count, String imagePath) {
        this.folderName = folderName;
        this.count = count;
        this.imagePath = imagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The image as a thumbnail, decoded by halving while both sides stay at THUMB_SIZE or more; null if it cannot be read. */
    public Bitmap getImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
