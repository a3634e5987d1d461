/*
 * Loads a MediaStore mini thumbnail for an image id and turns it by the given orientation, handing
 * back a single bitmap.
 */
package com.ai.gallerypro.imagemanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public class GalleryUtility {



    public static Bitmap getThumbnailBitmap(Context context, long imageId, int orientation) {
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                context.getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);

        if (bitmap == null) return null;

        Bitmap rotatedBitmap = rotateImage(bitmap, orientation);
        // A null from rotateImage means orientation 0, so the unrotated thumbnail is returned.
        if (rotatedBitmap == null) return bitmap;

        // Recycles the source only when a new bitmap was created; if createBitmap returned the
        // same object, recycling it would break the result.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
            return rotatedBitmap;
        }

        return rotatedBitmap;
    }

    private static Bitmap rotateImage(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();

        if (orientation == 90) {
            matrix.postRotate(90);
        } else if (orientation == 180) {
            matrix.postRotate(180);
        } else if (orientation == 270) {
            matrix.postRotate(270);
        }

        // Any orientation other than 0, 90, 180 or 270 leaves an identity matrix but still goes to
        // createBitmap.
        if (orientation == 0) return null;

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
