/*
 * Tests the vault in two parts: the PIN screen reached from MainActivity's drawer, and moving
 * picked photos from the media store into a hidden folder under Pictures. submit reuses the
 * drawer's intent, so each PIN screen starts the way it does from the drawer. The PIN test runs as
 * one ordered sequence because the PIN saved in "VaultPrefs" carries over from step to step. The
 * move tests register a MediaProvider, put their files on one shared storage root, and feed picks
 * back through the activity's result callback. A provider whose delete throws checks what happens
 * when a delete is refused.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.ai.gallerypro.imagemanager.R;
import com.google.android.material.navigation.NavigationView;
import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The vault from the drawer: its PIN, then media moved into its folder. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Set only in pinIsSetThenChecked from the drawer's started intent; submit reads it, so it
     * must be set before any call to submit.
     */
    private Intent vaultFromDrawer;

    /**
     * Builds a new PIN screen on each call, so whether a PIN is already saved when the screen is
     * created decides which mode it opens in.
     */
    private VaultPinActivity submit(String pin, String confirm) {
        VaultPinActivity activity = Robolectric.buildActivity(VaultPinActivity.class, vaultFromDrawer).setup().get();
        ((EditText) activity.findViewById(R.id.edtPin)).setText(pin);
        ((EditText) activity.findViewById(R.id.edtConfirmPin)).setText(confirm);
        activity.findViewById(R.id.btnSubmit).performClick();
        return activity;
    }

    @Test
    public void pinIsSetThenChecked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.main_navview)).getMenu().performIdentifierAction(R.id.nav_vault, 0);
        vaultFromDrawer = shadowOf(main).getNextStartedActivity();
        assertEquals(VaultPinActivity.class.getName(), vaultFromDrawer.getComponent().getClassName());

        // Two digits are below the four-digit minimum, so a toast is shown and no screen opens.
        VaultPinActivity activity = submit("12", "12");
        assertEquals("PIN must be at least 4 digits", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = submit("1234", "1243");
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first valid pair sets the PIN and opens the vault.
        activity = submit("1234", "1234");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), started.getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences("VaultPrefs", Context.MODE_PRIVATE);
        String saved = prefs.getString("vault_pin", null);
        // The stored value does not contain the PIN as plain text.
        assertFalse(saved.contains("1234"));

        // Once a PIN exists, the confirm field is hidden and only the first field is checked, so
        // the empty confirm has no effect here.
        activity = submit("4321", "");
        assertEquals(View.GONE, activity.findViewById(R.id.edtConfirmPin).getVisibility());
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The right PIN opens the vault even though the confirm field is empty.
        activity = submit("1234", "");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), started.getComponent().getClassName());

        // A PIN saved in plain text by an earlier version still opens the vault, and is then kept as its digest.
        prefs.edit().putString("vault_pin", "1234").commit();
        activity = submit("1234", "");
        assertEquals(VaultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored value is again the exact string saved at first setup, so the same PIN gives
        // the same digest each time.
        assertEquals(saved, prefs.getString("vault_pin", null));
    }

    @Test
    public void pickedPhotoMovesIntoTheVault() throws Exception {
        // The media provider is registered under the media authority so the query below can find
        // the photo file.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // One storage root as on a device (the host keeps the public folders apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "beach.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Uri picked;
        // The query has no filter; the only image on storage is beach.jpg, so the first row is its
        // id.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            cursor.moveToFirst();
            picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }

        VaultActivity activity = Robolectric.buildActivity(VaultActivity.class).setup().get();
        // Without permissions, the click asks for them, and Robolectric records that request as a
        // start for result with code 1002.
        activity.findViewById(R.id.btnAddToVault).performClick();
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // One granted and one denied result counts as a denial: a toast is shown and no picker
        // starts.
        activity.onRequestPermissionsResult(1002, media,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied. Please allow access from settings.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media);
        activity.findViewById(R.id.btnAddToVault).performClick();
        // The picker is wrapped in a chooser, and the ACTION_PICK intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // receiveResult passes the picked uri back through the request the chooser was started
        // with.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        // The file lands in .MyGalleryVault/MyVault under Pictures with its name kept.
        File moved = new File(pictures, ".MyGalleryVault/MyVault/beach.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(moved.toPath()));
        // The original is gone, so the photo was moved and not only copied.
        assertFalse(photo.exists());
        assertEquals("Moved to Vault", ShadowToast.getTextOfLatestToast());
    }

    /** A media store that refuses to delete, as a device does for another app's photo. */
    public static class OthersMedia extends MediaProvider {
        @Override
        public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new SecurityException("not the owner");
        }
    }

    /**
     * Writes a one-byte beach.jpg into dir, so files in different folders share a name but differ
     * in content.
     */
    private static File photo(File dir, byte content) throws Exception {
        dir.mkdirs();
        File file = new File(dir, "beach.jpg");
        Files.write(file.toPath(), new byte[]{content});
        return file;
    }

    /**
     * Builds a result the way a multi-select picker returns it: each file's media id is found by
     * its DATA path, and all the uris go into one ClipData with no data uri. With no files, the
     * clip stays null.
     */
    private static Intent picked(File... files) {
        ClipData clip = null;
        for (File file : files) {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
                cursor.moveToFirst();
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                // The first uri creates the clip; each later uri is added as another item.
                if (clip == null) clip = ClipData.newRawUri("", uri); else clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    @Test
    public void photosOfOneNameAreBothKeptAndARefusedDeleteKeepsTheOriginal() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File vault = new File(pictures, ".MyGalleryVault/MyVault");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        VaultActivity activity = Robolectric.buildActivity(VaultActivity.class).setup().get();

        // Two files named beach.jpg, from folders A and B, are picked together with request code
        // 1001.
        activity.onActivityResult(1001, Activity.RESULT_OK, picked(photo(new File(pictures, "A"), (byte) 1), photo(new File(pictures, "B"), (byte) 2)));
        assertEquals(2, vault.list().length);
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(vault, "beach.jpg").toPath()));
        // The second file gets a 1_ prefix instead of overwriting the first, and the contents show
        // which file is which.
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(new File(vault, "1_beach.jpg").toPath()));

        // Registering OthersMedia under the same authority makes later deletes throw.
        Robolectric.setupContentProvider(OthersMedia.class, MediaStore.AUTHORITY);
        File others = photo(new File(pictures, "C"), (byte) 3);
        activity.onActivityResult(1001, Activity.RESULT_OK, picked(others));
        // When the delete is refused, the original stays where it was and no new file is left in
        // the vault.
        assertEquals("Could not move to Vault", ShadowToast.getTextOfLatestToast());
        assertTrue(others.exists());
        assertEquals(2, vault.list().length);
    }
}
