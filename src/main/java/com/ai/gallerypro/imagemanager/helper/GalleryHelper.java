package com.ai.gallerypro.imagemanager.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ai.gallerypro.imagemanager.model.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the device's images from MediaStore.
 */
public class GalleryHelper {

    /**
     * Every image in external storage, newest first, as a (non-header) ImageItem of its file path
     * and the date it was taken. The list is mutable; callers sort it and insert header rows.
     */
    public static List<ImageItem> getAllImages(Context context) {
        List<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            if (cursor != null) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                while (cursor.moveToNext()) {
                    images.add(new ImageItem(cursor.getString(dataColumn), new Date(cursor.getLong(dateColumn)), false));
                }
            }
        }
        return images;
    }
}
