/*
 * Supplies the camera side of a capture round trip in the Robolectric tests. Call install before
 * the camera button is tapped, so the capture intent resolves and the CAMERA permission is already
 * granted. Call writeShot after reading the intent's EXTRA_OUTPUT uri: it fills the file behind
 * that uri, so the activity's result handling finds real content.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** For the camera tests: a camera app that answers the capture intent, and the shot it writes. */
final class CameraApp {
    private CameraApp() {
    }

    static void install(Activity activity) {
        // The Pictures folder is created up front, so a save into it has an existing parent
        // directory.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // With this entry, an ACTION_IMAGE_CAPTURE intent resolves to one activity, and the
        // screen's check for a camera handler succeeds.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
    }

    /** Writes a small JPEG where the FileProvider uri points (external-path "external"). */
    static void writeShot(Uri output) throws IOException {
        // Removing the "/external/" prefix maps a provider path onto the storage root. For
        // example, "/external/a/b.jpg" becomes "a/b.jpg" under getExternalStorageDirectory().
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(shot)) {
            // An 8x8 JPEG gives a small, non-empty file that decodes as an image, so the later
            // length() > 0 checks have bytes to see.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
