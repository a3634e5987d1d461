/*
 * Shows the images whose absolute paths sit in the static imageUrls list as a swipeable
 * full-screen pager, with a thumbnail strip, a bottom bar (share, delete, edit, favourite) and an
 * options menu (open with, move, copy, wallpaper, details, slideshow). The pager adapter, the page
 * listener and every action read the current page index from the ViewPager and map it through that
 * same list. Favourites live in the "favorites" SQLite table, keyed by path. Copy, move and delete
 * take a MediaStore route on API 30 (R) and above and a direct File route below it. Edit first
 * passes through an ad-gating step, then opens EditingActivity with the imagePath field, so that
 * field must be set first. onCreate must run before the menu or slideshow is used, because the
 * handler and runnable are created at its end; the slideshow's menu item comes from
 * onCreateOptionsMenu.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.recyclerViewPagerAlmImageIndicator;
import com.ai.gallerypro.imagemanager.database.ImageDatabaseHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.helper.ZoomageView;
import com.ai.gallerypro.imagemanager.interfaces.imageIndicatorListener;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.utils.LegacyCompatFileProvider;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class FullalbumImageActivity extends AppCompatActivity implements imageIndicatorListener {

    /**
     * Milliseconds between slideshow steps: 2000 ms gives one page every 2 s. startSlideshow uses
     * it for the first step and showNextImage for each step after that.
     */
    private static final int SLIDESHOW_DELAY = 2000;
    /**
     * Request code that onActivityResult must see, with RESULT_OK, before it copies the current
     * image into the album named in the result extras.
     */
    private static final int COPY_TO_ALBUM_REQUEST = 123;
    /**
     * Set in onCreate and read through getInstance, so it holds whichever instance ran onCreate
     * most recently; onRestart uses it to reach getEditActivity.
     */
    public static FullalbumImageActivity fullalbumImageActivity;
    /**
     * Absolute file paths, one per pager page. ImagePagerAdapter keeps a reference to this same
     * list object, so removing an entry here changes the adapter's count once it is notified.
     */
    public static List<String> imageUrls = new ArrayList<>();
    ActionBar actionBar;
    LinearLayout alm_delete;
    LinearLayout alm_edit;
    ImageView alm_favourite;
    LinearLayout alm_linear;
    LinearLayout alm_share;
    private ViewPager alm_viewPager;
    int position;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. It receives the outcome of the system delete prompt, shows a
     * toast only on RESULT_OK and finishes the screen whether the user confirmed or declined.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Toast.makeText(FullalbumImageActivity.this, "Image deleted.", Toast.LENGTH_SHORT).show();
        }
        finish();
    });
    /**
     * Path handed to the editor and to the delete dialog. ImageOpenwith, deletealmimgdialog and
     * the edit button each set it from the current page before it is read.
     */
    String imagePath;
    private MenuItem itemSlide;
    private RecyclerView alm_indicatorRecycler;
    private android.os.Handler slideshowHandler;
    private Runnable slideshowRunnable;
    private ImagePagerAdapter alm_pagerAdapter;
    /**
     * True between startSlideshow and stopSlideshow. showNextImage reschedules itself only while
     * it is true, so clearing it also ends a step that is already running.
     */
    private boolean isSlideshowRunning = false;
    private boolean isFavorite = false;
    /**
     * Written only by showNextImage, which reloads it from the ViewPager on each step, so a swipe
     * during a slideshow moves the next step as well.
     */
    private int currentImagePosition = 0;
    private recyclerViewPagerAlmImageIndicator indicatorAdapter;
    /**
     * Starts at -1, so on a fresh instance onCreate skips the notifyItemChanged call and then
     * stores the opening position here.
     */
    private int previousSelected = -1;
    private ImageDatabaseHelper databaseHelper;
    /**
     * Page the screen opened on, taken from the "clickedPosition" extra; onCreate also passes it
     * to setCurrentItem.
     */
    private int currentPosition;

    /**
     * Deletes the current page's image through MediaStore. The path is turned into a content Uri
     * by getImageContentUri and wrapped in createDeleteRequest, which shows the system
     * confirmation; the result goes to deleteResultLauncher, which then finishes the screen. If
     * the path has no MediaStore row, nothing is launched and the list is left as it is.
     */
    private void deleteImageAPI29() {
        try {
            Global.printLog("TAG", "deleteImageAPI29: ");
            int pagePosition = alm_viewPager.getCurrentItem();
            // Guards an empty list or a stale index; for example, with 3 paths the valid pages are
            // 0 to 2.
            if (pagePosition >= 0 && pagePosition < imageUrls.size()) {
                String imagePath = imageUrls.get(pagePosition);
                ArrayList<Uri> imageList = new ArrayList<>();
                Uri contentUri = getImageContentUri(imagePath);
                if (contentUri != null) {
                    imageList.add(contentUri);
                    ContentResolver contentResolver = getContentResolver();
                    IntentSender deleteIntentSender = null;

                    // createDeleteRequest exists from API 30 on. Both callers (the delete button
                    // and moveImageToAlbumAPI) reach this method only when SDK_INT >= R, so the
                    // sender is built there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deleteIntentSender = MediaStore.createDeleteRequest(contentResolver, imageList).getIntentSender();
                    }

                    IntentSenderRequest request = new IntentSenderRequest.Builder(deleteIntentSender).build();
                    deleteResultLauncher.launch(request);
                    // The path leaves the list and the pager is refreshed as soon as the prompt is
                    // launched, before the user has answered.
                    imageUrls.remove(pagePosition);
                    alm_viewPager.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the capture date as "dd MMM yyyy" and the time as "HH:mm" in the device locale. EXIF
     * DateTimeOriginal is stored as "yyyy:MM:dd HH:mm:ss", with colons in the date part too, which
     * is why the parse pattern differs from the output patterns.
     */
    private Pair<String, String> getDateTimeTaken(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            // A missing tag falls through to the file-time fallback below, as do an unreadable
            // file (IOException) and a tag in another format (ParseException).
            if (dateTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                Date date = sdf.parse(dateTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String formattedDate = dateFormat.format(date);
                String formattedTime = timeFormat.format(date);
                return new Pair<>(formattedDate, formattedTime);
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }

        // If EXIF data is not available, get the last modified time of the file as a fallback
        File file = new File(imagePath);
        // File.lastModified gives 0 for a file that does not exist, so the fallback still formats
        // a value instead of failing.
        long lastModifiedTime = file.lastModified();
        Date date = new Date(lastModifiedTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String formattedDate = dateFormat.format(date);
        String formattedTime = timeFormat.format(date);
        return new Pair<>(formattedDate, formattedTime);
    }

    /**
     * Returns the pixel width and height without loading the image: with inJustDecodeBounds set,
     * decodeFile reads only the header and fills outWidth and outHeight. A file the decoder cannot
     * read leaves both at -1. The (0, 0) pair comes back only when an exception is thrown.
     */
    private Pair<Integer, Integer> getImageResolution(String imagePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new Pair<>(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Pair<>(0, 0);

    }


    /**
     * Opens AdsID.mLinkads in a custom tab coloured with R.color.Primary. The two AdsID flags are
     * set first; when the user returns, onRestart sees isFromFullAlbImgFragmentAdClick, clears it
     * and continues to the editor, so the edit action completes after the tab closes.
     */
    public void mShowimgCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromFullAlbImgFragmentAdClick = true;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.Primary)).build();
        customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
        AdsHelper.openCustomTab(this, customTabsIntent, Uri.parse(AdsID.mLinkads));
    }

    /**
     * Offers other apps the current image through a chooser. The path is stored in imagePath and
     * turned into a Uri by LegacyCompatFileProvider.getUri; any exception is only logged, so the
     * menu item then does nothing.
     */
    private void ImageOpenwith() {
        try {
            int pagePosition = alm_viewPager.getCurrentItem();
            imagePath = imageUrls.get(pagePosition);
            File f = new File(imagePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri pictureUri = LegacyCompatFileProvider.getUri(this, f);
            intent.setDataAndType(pictureUri, "image/*");
            // setFlags replaces any earlier flags with the read grant, which lets the chosen app
            // open the Uri without storage permission of its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row with the path into the "favorites" table and reports the outcome in a toast;
     * SQLiteDatabase.insert returns -1 when the row is not stored. The database is closed right
     * after, so each favourite check or change opens it again. From this screen it is called only
     * when isFavorite has just returned false.
     */
    private void addToFavorites(String imagePath) {
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("image_path", imagePath);
            long newRowId = database.insert("favorites", null, values);
            database.close();

            if (newRowId != -1) {
                Toast.makeText(this, "Saved to favourite", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Not Saved to favourite", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a file into the shared Pictures/<albumName> collection through MediaStore. A row is
     * inserted as pending, the bytes are streamed into it and the pending flag is then cleared so
     * the image becomes visible. The third argument is used only for the media scan at the end.
     * For example, album "Trips" gives RELATIVE_PATH "Pictures/Trips".
     */
    private void copyImageToAlbum(String sourceImagePath, String albumName, String imagePath) {
        try {
            ContentValues values = new ContentValues();
            // The copy keeps the source file's name and the MIME type its extension gives.
            String name = new File(sourceImagePath).getName();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image description");
            // guessContentTypeFromName maps by extension, for example "a.jpg" to "image/jpeg", and
            // returns null for an extension it does not know.
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, hence the division:
            // 12345678 ms becomes 12345 s.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // While IS_PENDING is 1, other apps do not see the row; it is cleared only after every
            // byte has been written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);

            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = getContentResolver().insert(collection, values);

            if (uri != null) {
                try (OutputStream outputStream = getContentResolver().openOutputStream(uri);
                     FileInputStream inputStream = new FileInputStream(sourceImagePath)) {

                    // openOutputStream can return null, so this check must come before the copy
                    // loop.
                    if (outputStream != null) {
                        byte[] buffer = new byte[8192];
                        int length;
                        // Copies in 8192-byte chunks until read returns -1; a 20000-byte file is
                        // read as 8192, 8192 and 3616 bytes.
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }

                        // The streams are closed before the pending flag is cleared so that all
                        // bytes are written before the image is published. The try-with-resources
                        // closes them again, which has no effect on an already closed stream.
                        outputStream.close();
                        inputStream.close();

                        // Cleared so that the update below changes IS_PENDING alone and does not
                        // rewrite the other columns.
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        getContentResolver().update(uri, values, null, null);
                        MediaScannerConnection.scanFile(this, new String[]{imagePath}, null, null);
                    } else {
                        Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Drops the pending, half-written row.
                    getContentResolver().delete(uri, null, null);
                    Toast.makeText(this, "Failed to copy image", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Failed to insert image into MediaStore", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a file below API 30 with plain file I/O into a folder named after the album directly
     * under the external storage root (not under Pictures), then asks the media scanner to index
     * the new file. A different file with the same name already in that folder is overwritten. If
     * the folder cannot be created, opening the output throws and the failure toast is shown.
     */
    private void copyImageToAlbumBelowAPI29(String sourceImagePath, String albumName) {
        try {
            File sourceFile = new File(sourceImagePath);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + albumName);

            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }

            File destinationFile = new File(destinationDir, sourceFile.getName());
            // An image already in that folder would be truncated by opening it for writing.
            if (destinationFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Toast.makeText(this, "Image is already in " + albumName, Toast.LENGTH_SHORT).show();
                return;
            }

            try (FileInputStream inputStream = new FileInputStream(sourceFile);
                 FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream; 0 would need an empty buffer, which 1024 bytes
                // never is, so > 0 ends the loop only at the end.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                inputStream.close();
                outputStream.close();

                // Scanning the new absolute path gives the copy a MediaStore row, so gallery
                // queries such as getAlbums can list its folder.
                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);

                Toast.makeText(this, "Image copied to " + albumName, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to copy image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file directly below API 30. On success, a scanner broadcast for the old path lets
     * the media index drop it, then the pager is refreshed and a toast is shown. The imageUrls
     * list itself is not changed here. finish() runs in every case that does not throw, including
     * a null path or a missing file, so the screen closes after any attempt; moveImageToAlbum
     * relies on this too.
     */
    private void deleteImageBelowAPI29(String imagePath) {
        try {
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                Global.printLog("TAG", "deleteImageBelowAPI29: " + imagePath);
                Global.printLog("TAG", "deleteImageBelowAPI29: " + "position" + "  " + currentPosition);
                if (imageFile.exists()) {
                    boolean deleted = imageFile.delete();
                    if (deleted) {
                        Global.printLog("TAG", "delete: " + imageFile.delete());
                        Global.printLog("TAG", "imageFile: " + imageFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(imageFile));
                        sendBroadcast(intent);
                        alm_pagerAdapter.notifyDataSetChanged();
                        Toast.makeText(this, "Deletion Sucess..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Deletion failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation before a delete below API 30, using the confirm_delete_dialog layout.
     * The current page's path is stored in imagePath when the dialog opens, and the Delete button
     * passes that field on. Cancel only closes the dialog.
     */
    private void deletealmimgdialog() {
        try {
            int pagePosition = alm_viewPager.getCurrentItem();
            imagePath = imageUrls.get(pagePosition);
            View view = getLayoutInflater().inflate(R.layout.confirm_delete_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(FullalbumImageActivity.this, R.style.CustomAlertDialog);
            builder.setView(view);
            Button btnDelete = view.findViewById(R.id.btnDelete);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            AlertDialog dialog = builder.create();
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteImageBelowAPI29(imagePath);
                    dialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects distinct bucket names from MediaStore, shows them in the move dialog and returns
     * them. Names that are null or only whitespace are left out. Rows of the same bucket collapse
     * into one entry through the set, which keeps the query's order.
     */
    private List<String> getAlbums() {
        Global.printLog("TAG", "getAlbums: ");
        try {
            List<String> albums = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            // Order by bucket display name in ascending order, case-insensitive
            String sortOrder = "LOWER(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC";

            // Every image row is returned with only its bucket name. The case-insensitive order
            // means the set below keeps alphabetical order: rows Camera, Download, Camera give
            // [Camera, Download, Create New Album].
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);

            if (cursor != null) {
                LinkedHashSet<String> albumSet = new LinkedHashSet<>();
                while (cursor.moveToNext()) {
                    String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if (isValidAlbumName(albumName)) {
                        albumSet.add(albumName);
                    }
                }
                cursor.close();
                albums.addAll(albumSet);
            }

            // This entry must stay last: showAlbumsDialog treats the last index as the request for
            // a new album, not as an album name.
            albums.add("Create New Album");

            showAlbumsDialog(albums);
            return albums;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }



    /**
     * Same query, filtering and trailing "Create New Album" entry as getAlbums, but the list goes
     * to the copy dialog, so choosing an album copies the image and keeps the original.
     */
    private List<String> getAlbumscopy() {
        try {
            List<String> albumscopy = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            // Order by bucket display name in ascending order, case-insensitive
            String sortOrder = "LOWER(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC";

            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);

            if (cursor != null) {
                LinkedHashSet<String> albumSet = new LinkedHashSet<>();
                while (cursor.moveToNext()) {
                    String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if (isValidAlbumName(albumName)) {
                        albumSet.add(albumName);
                    }
                }
                cursor.close();
                albumscopy.addAll(albumSet);
            }

            albumscopy.add("Create New Album");

            showAlbumsDialogcopy(albumscopy);
            return albumscopy;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    /**
     * Finds the MediaStore row whose DATA column equals the absolute path and builds its content
     * Uri by appending the row id; id 42 gives EXTERNAL_CONTENT_URI followed by "/42". Returns
     * null when no row matches or when the query throws.
     */
    private Uri getImageContentUri(String imagePath) {
        try {
            Global.printLog("TAG", "getImageContentUri: ");
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Global.printLog("TAG", "contentUri+++++: " + contentUri);
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(
                    contentUri,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{imagePath},
                    null
            );

            // Only the first matching row is used; the cursor is closed on both the match and the
            // no-match path.
            if (cursor != null && cursor.moveToFirst()) {
                Global.printLog("TAG", "cursor: " + (cursor.moveToFirst()));
                int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                Global.printLog("TAG", "idColumnIndex: " + idColumnIndex);
                long imageId = cursor.getLong(idColumnIndex);
                Global.printLog("TAG", "imageId: " + imageId);
                cursor.close();
                Global.printLog("TAG", "return: " + imageId);
                return ContentUris.withAppendedId(contentUri, imageId);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats the file length in megabytes with two decimals: 3145728 bytes is 3145728 / 1048576 =
     * 3.00 MB, and 524288 bytes gives 0.50 MB. The default locale sets the decimal separator, and
     * File.length gives 0 for a missing file, so that case shows "0.00 MB".
     */
    private String getImageSize(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            double fileSizeInMB = (double) imageFile.length() / (1024 * 1024);
            return String.format(Locale.getDefault(), "%.2f MB", fileSizeInMB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    public static FullalbumImageActivity getInstance() {
        return fullalbumImageActivity;
    }

    /**
     * True when at least one "favorites" row has exactly this path. A failed query is logged and
     * counts as not a favourite, so the heart then shows empty.
     */
    private boolean isFavorite(String imagePath) {
        try {
            SQLiteDatabase database = databaseHelper.getReadableDatabase();
            String selection = "image_path = ?";
            String[] selectionArgs = {imagePath};
            Cursor cursor = database.query("favorites", null, selection, selectionArgs, null, null, null);
            boolean isFavorite = cursor.getCount() > 0;
            cursor.close();
            return isFavorite;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Accepts any name with at least one non-whitespace character: null and "   " are rejected, "
     * Camera " is kept as it is.
     */
    private boolean isValidAlbumName(String albumName) {
        return albumName != null && !albumName.trim().isEmpty();
    }

    /**
     * Moves a file below API 30 by copying it into <external storage root>/<albumName> and then
     * deleting the source through deleteImageBelowAPI29. That call also broadcasts the removal and
     * finishes the screen, so a successful move closes the viewer; the lines after it still run,
     * because finish only requests closing.
     */
    private void moveImageToAlbum(String imagePath, String albumName) {
        try {
            Global.printLog("TAG", "moveImageToAlbum: ");
            File sourceFile = new File(imagePath);
            Global.printLog("TAG", "sourceFile: " + sourceFile);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + albumName);
            Global.printLog("TAG", "destinationDir: " + destinationDir);

            if (!destinationDir.exists()) {
                Global.printLog("TAG", "destinationDir.exists: " + (!destinationDir.exists()));
                destinationDir.mkdirs();
            }

            File destinationFile = new File(destinationDir, sourceFile.getName());
            Global.printLog("TAG", "destinationFile: " + destinationFile);
            // An image already in that folder would be truncated by opening it for writing, and
            // then deleted.
            if (destinationFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Toast.makeText(this, "Image is already in " + albumName, Toast.LENGTH_SHORT).show();
                return;
            }
            try (FileInputStream inputStream = new FileInputStream(sourceFile);
                 FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                inputStream.close();
                outputStream.close();

                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);

                // The source can only be missing here if it vanished during the copy; then the
                // copy stays and only a toast reports it.
                if (sourceFile.exists()) {
                    Global.printLog("TAG", "sourceFile.exists: " + (sourceFile.exists()));
                    deleteImageBelowAPI29(imagePath);
                    alm_pagerAdapter.notifyDataSetChanged();
                    Toast.makeText(this, "Image moved to " + albumName, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to delete original image", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a file on API 30 and above in two stages: the same pending-row copy into
     * Pictures/<albumName> that copyImageToAlbum does, then deleteImageAPI29 for the current page,
     * which asks the user through the system prompt. The "moved" toast is shown as soon as the
     * prompt is launched, and if the user declines, both the copy and the original remain.
     */
    private void moveImageToAlbumAPI(String sourceImagePath, String albumName, String imagePath) {
        try {
            ContentValues values = new ContentValues();
            // The copy keeps the source file's name and the MIME type its extension gives.
            String name = new File(sourceImagePath).getName();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image description");
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);

            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = getContentResolver().insert(collection, values);

            if (uri != null) {
                try (OutputStream outputStream = getContentResolver().openOutputStream(uri);
                     FileInputStream inputStream = new FileInputStream(sourceImagePath)) {

                    if (outputStream != null) {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }

                        outputStream.close();
                        inputStream.close();

                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        getContentResolver().update(uri, values, null, null);
                        MediaScannerConnection.scanFile(this, new String[]{imagePath}, null, null);
                        deleteImageAPI29();
                        Toast.makeText(this, "Image moved to " + albumName, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the pending row so a failed copy leaves no partial entry in the
                    // album.
                    getContentResolver().delete(uri, null, null);
                    Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Failed to insert image into MediaStore", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


    /**
     * The up arrow only finishes; the slideshow chain is cleared in onDestroy.
     */
    private void navigateBackToAlbumImagesActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the slideshow chain, which would otherwise keep rescheduling itself after the
        // screen is closed (the up button finishes without stopping it).
        slideshowHandler.removeCallbacks(slideshowRunnable);
        super.onDestroy();
    }

    /**
     * Removes every "favorites" row with this path. SQLiteDatabase.delete returns the number of
     * rows removed, and the toast appears only when that is above 0, so removing a path that was
     * never saved is silent.
     */
    private void removeFromFavorites(String imagePath) {
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            String whereClause = "image_path = ?";
            String[] whereArgs = {imagePath};
            int rowsDeleted = database.delete("favorites", whereClause, whereArgs);
            database.close();

            if (rowsDeleted > 0) {
                Toast.makeText(this, "Removed from favourite", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user choose where the current image becomes the wallpaper. The chosen index maps to
     * WallpaperManager flags, and "Both" combines them (FLAG_SYSTEM 1 | FLAG_LOCK 2 = 3). The
     * success toast is shown before setStream runs.
     */
    private void setAsWallpaper() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.set_wallpaper);
            builder.setItems(new CharSequence[]{"Home Screen", "Lock Screen", "Both"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int flag = 0;
                    switch (which) {
                        case 0:
                            Toast.makeText(FullalbumImageActivity.this, "Wallpavfper Set At Home Screen Successfully", Toast.LENGTH_SHORT).show();
                            flag = WallpaperManager.FLAG_SYSTEM;
                            break;
                        case 1:
                            Toast.makeText(FullalbumImageActivity.this, "Wallpaper Set At Lock Screen Successfully", Toast.LENGTH_SHORT).show();
                            flag = WallpaperManager.FLAG_LOCK;
                            break;
                        case 2:
                            Toast.makeText(FullalbumImageActivity.this, "Wallpaper Set At Both Home Screen and Lock Screen Successfully", Toast.LENGTH_SHORT).show();
                            flag = WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM;
                            break;
                    }
                    int pagePosition = alm_viewPager.getCurrentItem();
                    String imagePath = imageUrls.get(pagePosition);
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(FullalbumImageActivity.this);
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        // The null crop hint uses the whole image, true allows the wallpaper to be
                        // backed up, and the flags variant of setStream needs API 24, which is why
                        // the menu item checks Build.VERSION_CODES.N.
                        wallpaperManager.setStream(inputStream, null, true, flag);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(FullalbumImageActivity.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the album names for a move. The last index stands for "Create New Album" and hands the
     * list, this dialog and this same listener to FullScreenImageActivity.askNewAlbumName. Any
     * other index moves the current page's image, through MediaStore on API 30 and above and
     * through plain file I/O below it.
     */
    private void showAlbumsDialog(List<String> albums) {
        try {
            CharSequence[] albumNames = albums.toArray(new CharSequence[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumNames.length - 1) {
                        FullScreenImageActivity.askNewAlbumName(FullalbumImageActivity.this, albums, dialog, this);
                        return;
                    }
                    String selectedAlbum = albums.get(which);
                    int pagePosition = alm_viewPager.getCurrentItem();
                    String sourceImagePath = imageUrls.get(pagePosition);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The same path goes in as the source and as the scan path, because the
                        // image being moved is the one on screen.
                        moveImageToAlbumAPI(sourceImagePath, selectedAlbum, sourceImagePath);
                    } else {
                        moveImageToAlbum(sourceImagePath, selectedAlbum);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Copy counterpart of showAlbumsDialog, with the same handling of the last "Create New Album"
     * entry; a chosen album gets a copy and the original stays where it is.
     */
    private void showAlbumsDialogcopy(List<String> album) {
        try {
            CharSequence[] albumName = album.toArray(new CharSequence[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumName.length - 1) {
                        FullScreenImageActivity.askNewAlbumName(FullalbumImageActivity.this, album, dialog, this);
                        return;
                    }
                    String selectedAlbum = album.get(which);
                    int pagePosition = alm_viewPager.getCurrentItem();
                    String sourceImagePath = imageUrls.get(pagePosition);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        copyImageToAlbum(sourceImagePath, selectedAlbum, sourceImagePath);
                    } else {
                        copyImageToAlbumBelowAPI29(sourceImagePath, selectedAlbum);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Fills the details dialog for the current page: file name, the date and time from
     * getDateTimeTaken (EXIF or file time), the size from getImageSize, the resolution as "width *
     * height" (for example "4000 * 3000", or "-1 * -1" when the decoder cannot read the file) and
     * the full path.
     */
    private void showImageDetailsDialog() {
        try {
            int pagePosition = alm_viewPager.getCurrentItem();
            String imagePath = imageUrls.get(pagePosition);

            View dialogView = getLayoutInflater().inflate(R.layout.image_details_dialog, null);

            TextView imageNameTextView = dialogView.findViewById(R.id.imageNameTextView);
            TextView dateTimeTextView = dialogView.findViewById(R.id.dateTimeTextView);
            TextView timeTextView = dialogView.findViewById(R.id.timeTextView);
            TextView sizeTextView = dialogView.findViewById(R.id.sizeTextView);
            TextView resolutionTextView = dialogView.findViewById(R.id.resolutionTextView);
            TextView imagePathTextView = dialogView.findViewById(R.id.imagePathTextView);

            File imageFile = new File(imagePath);
            imageNameTextView.setText(imageFile.getName());

            Pair<String, String> dateTime = getDateTimeTaken(imagePath);
            dateTimeTextView.setText(dateTime.first);
            timeTextView.setText(dateTime.second);

            String imageSize = getImageSize(imagePath);
            sizeTextView.setText(imageSize);

            Pair<Integer, Integer> resolution = getImageResolution(imagePath);
            resolutionTextView.setText(resolution.first + " * " + resolution.second);

            imagePathTextView.setText(imagePath);

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.detilsDialog);
            builder.setView(dialogView);

            TextView okButton = dialogView.findViewById(R.id.btnok);
            AlertDialog dialog = builder.create();
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decides whether an interstitial comes before the editor. Starting from 0, clicks only raise
     * intersttital_middle_clickcounter until it reaches intersttital_middle_clickcounter1 + 1.
     * With intersttital_middle_clickcounter1 = 2, clicks one to three go straight to the editor
     * and the fourth takes the ad path and resets the counter. The ad listeners continue to
     * getEditActivity when they close, are not needed or fail; a MiddleHelper failure goes to
     * mFailimagFullAds first.
     */
    private void showInterstitialAd() {
        if (AdsID.intersttital_middle_clickcounter >= AdsID.intersttital_middle_clickcounter1 + 1) {
            AdsID.intersttital_middle_clickcounter = 0;
            if (AdsHelper.isNetworkAvailable(this)) {
                // Network_Full "a" rotates between sources; the first branch needs all three IDs
                // non-empty.
                if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                    if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        // adsValue picks the source for this click: 1 uses FBMiddleHelper, 2 uses
                        // the link tab (or the editor when link ads are off), and any other value
                        // uses MiddleHelper.
                        if (AdsID.adsValue == 1) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    getEditActivity();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                        } else if (AdsID.adsValue == 2) {
                            if (AdsID.isLinkAds) {
                                mShowimgCustomAds();
                            } else {
                                getEditActivity();
                            }
                        } else {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(this, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    mFailimagFullAds();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                        }
                        // adsValue advances after the choice, cycling 0 to 1 to 2 and back to 0,
                        // so consecutive qualifying clicks take different sources.
                        if (AdsID.adsValue == 2) {
                            AdsID.adsValue = 0;
                        } else {
                            AdsID.adsValue = AdsID.adsValue + 1;
                        }
                    } else if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                        if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                            if (AdsID.full_ads) {
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(this, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mFailimagFullAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getEditActivity();
                                    }
                                });
                                AdsID.full_ads = false;
                            } else {
                                if (!AdsID.isLinkAds) {
                                    getEditActivity();
                                } else {
                                    mShowimgCustomAds();
                                }
                                AdsID.full_ads = true;
                            }
                        } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                            if (AdsID.full_ads) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getEditActivity();
                                    }
                                });
                                AdsID.full_ads = false;
                            } else {
                                if (!AdsID.isLinkAds) {
                                    getEditActivity();
                                } else {
                                    mShowimgCustomAds();
                                }
                                AdsID.full_ads = true;
                            }
                        }
                    } else if (!AdsID.full_ads) {
                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                            @Override
                            public void onAdFailedToLoad() {
                                getEditActivity();
                            }

                            @Override
                            public void onAdclosed() {
                                getEditActivity();
                            }

                            @Override
                            public void onNoNeedToShow() {
                                getEditActivity();
                            }
                        });
                        AdsID.full_ads = true;
                    } else {
                        MiddleHelper.getSharedInstance().showQuickMiddleAd(this, new MiddleHelper.MyMiddleAdsListner() {
                            @Override
                            public void onAdFailedToLoad() {
                                mFailimagFullAds();
                            }

                            @Override
                            public void onAdclosed() {
                                getEditActivity();
                            }

                            @Override
                            public void onNoNeedToShow() {
                                getEditActivity();
                            }
                        });
                        AdsID.full_ads = false;
                    }
                } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                    MiddleHelper.getSharedInstance().showQuickMiddleAd(this, new MiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            mFailimagFullAds();
                        }

                        @Override
                        public void onAdclosed() {
                            getEditActivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getEditActivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getEditActivity();
                        }

                        @Override
                        public void onAdclosed() {
                            getEditActivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getEditActivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("c") && AdsID.isLinkAds) {
                    mShowimgCustomAds();
                } else {
                    getEditActivity();
                }
            } else {
                getEditActivity();
            }
            AdsID.intersttital_middle_clickcounter = 0;
        } else {
            AdsID.intersttital_middle_clickcounter = AdsID.intersttital_middle_clickcounter + 1;
            getEditActivity();
        }
    }

    /**
     * Advances one page and schedules the next step. The index wraps with the modulo: with 5
     * images, page 4 goes to (4 + 1) % 5 = 0. With an empty list the modulo throws, the exception
     * is caught before postDelayed, and the chain stops.
     */
    private void showNextImage() {
        try {
            if (isSlideshowRunning) {
                currentImagePosition = alm_viewPager.getCurrentItem();
                currentImagePosition = (currentImagePosition + 1) % imageUrls.size();
                alm_viewPager.setCurrentItem(currentImagePosition);
                slideshowHandler.postDelayed(slideshowRunnable, SLIDESHOW_DELAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets the flag and menu title, then schedules the first step SLIDESHOW_DELAY later; it relies
     * on itemSlide from onCreateOptionsMenu and on the handler and runnable created in onCreate.
     */
    private void startSlideshow() {
        try {
            if (!isSlideshowRunning) {
                isSlideshowRunning = true;
                itemSlide.setTitle("Stop Slideshow");
                slideshowHandler.postDelayed(slideshowRunnable, SLIDESHOW_DELAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * removeCallbacks drops the pending step. Clearing the flag first also keeps a step that is
     * already running from posting another.
     */
    private void stopSlideshow() {
        try {
            if (isSlideshowRunning) {
                isSlideshowRunning = false;
                itemSlide.setTitle("Start Slideshow");
                slideshowHandler.removeCallbacks(slideshowRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping an image hides the bottom bar, the thumbnail strip and the action bar if any of them
     * is showing, and shows all three only when all are hidden, so a mixed state always resolves
     * to hidden.
     */
    private void toggleLinearLayoutVisibility() {
        if (alm_linear.getVisibility() == View.VISIBLE || alm_indicatorRecycler.getVisibility() == View.VISIBLE || getSupportActionBar().isShowing()) {
            alm_linear.setVisibility(View.GONE);
            alm_indicatorRecycler.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            alm_linear.setVisibility(View.VISIBLE);
            alm_indicatorRecycler.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }

    /**
     * Syncs the heart icon and the title with a page: a filled heart when the path is in
     * "favorites", and the file name as the title. Out-of-range positions and a missing action bar
     * leave both unchanged. onCreate calls it for the opening page and the page listener for every
     * later one.
     */
    private void updateAlbFavoriteIcon(int position) {
        try {
            if (getSupportActionBar() != null && position >= 0 && position < imageUrls.size()) {
                String imagePath = imageUrls.get(position);
                Global.printLog("TAG", "imagePath333: " + imagePath);
                if (isFavorite(imagePath)) {
                    alm_favourite.setImageResource(R.drawable.ic_fillheart);
                } else {
                    alm_favourite.setImageResource(R.drawable.ic_heart);
                }
                // Update the action bar title
                File imageFile = new File(imagePath);
                String imageName = imageFile.getName();
                getSupportActionBar().setTitle(imageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the editor with the imagePath field as the "imagePath" extra; every caller path (edit
     * click, ad callbacks, onRestart) depends on that field having been set by the edit click.
     */
    public void getEditActivity() {
        Intent intent = new Intent(FullalbumImageActivity.this, EditingActivity.class);
        intent.putExtra("imagePath", imagePath);
        this.startActivity(intent);
    }

    /**
     * Fallback after a MiddleHelper ad fails to load: when isbacklinkFail is set, FBMiddleHelper
     * gets one try, whose callbacks all lead to the editor; otherwise the editor opens at once.
     */
    public void mFailimagFullAds() {
        if (AdsID.isbacklinkFail) {
            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                @Override
                public void onAdFailedToLoad() {
                    getEditActivity();
                }

                @Override
                public void onAdclosed() {
                    getEditActivity();
                }

                @Override
                public void onNoNeedToShow() {
                    getEditActivity();
                }
            });
        } else {
            getEditActivity();
        }
    }

    /**
     * Handles a COPY_TO_ALBUM_REQUEST result. On API 30 and above the source path and album come
     * from the "sourceImagePath" and "selectedAlbumName" extras and the current page's path is
     * used for the scan; below that, the current page is copied into the "selectedAlbum" extra.
     * The "copied" toast is shown after the copy call, in addition to any toast the copy method
     * showed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (requestCode == COPY_TO_ALBUM_REQUEST && resultCode == RESULT_OK) {
                    String sourceImagePath = data.getStringExtra("sourceImagePath");
                    String selectedAlbumName = data.getStringExtra("selectedAlbumName");
                    int pagePosition= alm_viewPager.getCurrentItem();
                    String imagePath = imageUrls.get(pagePosition);
                    copyImageToAlbum(sourceImagePath, selectedAlbumName, imagePath);
                    Toast.makeText(FullalbumImageActivity.this, "Image copied to " + selectedAlbumName, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (requestCode == COPY_TO_ALBUM_REQUEST && resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("selectedAlbum")) {
                        String selectedAlbum = data.getStringExtra("selectedAlbum");
                        int pagePosition = alm_viewPager.getCurrentItem();
                        String imagePath = imageUrls.get(pagePosition);
                        copyImageToAlbumBelowAPI29(imagePath, selectedAlbum);
                        Toast.makeText(FullalbumImageActivity.this, "Image copied to " + selectedAlbum, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While a slideshow runs, Back stops it and then finishes the screen; otherwise the default
     * Back handling applies.
     */
    @Override
    public void onBackPressed() {
       try {
           if (isSlideshowRunning) {
               // Stop the slideshow before finishing the activity
               stopSlideshow();
               finish();
           } else {
               super.onBackPressed();
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    /**
     * Sets up the window, the action bar, both adapters over imageUrls, the button listeners, the
     * opening page, the page listener and the slideshow handler. setCurrentItem runs before the
     * page listener is added, so the opening page is not reported to it; that is why
     * updateAlbFavoriteIcon is called directly beforehand.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullalbum_image);
        // setDefaultNightMode applies app-wide, so opening this screen forces light mode for the
        // whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        fullalbumImageActivity = FullalbumImageActivity.this;
        // Immersive sticky mode with the navigation bar hidden: a swipe from the edge shows the
        // system bars for a while, and they hide again without the app doing anything.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Global.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.Primary));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.Onsurface2));
        alm_viewPager = findViewById(R.id.alm_viewpager);
        alm_edit = findViewById(R.id.alm_edit);
        alm_share = findViewById(R.id.alm_share);
        alm_delete = findViewById(R.id.alm_delete);
        alm_favourite = findViewById(R.id.alm_favourite);
        alm_linear = findViewById(R.id.alm_linear);
        alm_indicatorRecycler = findViewById(R.id.alm_indicatorRecycler);

        actionBar = getSupportActionBar();

        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0f);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.OnPrimary)));

        Intent intent = getIntent();
        // A missing extra gives 0, so the viewer then opens on the first image.
        int clickedPosition = intent.getIntExtra("clickedPosition", 0);
        position = currentPosition = clickedPosition;

        Log.e("TAG", "FullalbumImageActivity position: " + position);
        Log.e("TAG", "FullalbumImageActivity currentPosition: " + currentPosition);

        databaseHelper = new ImageDatabaseHelper(this);
        alm_pagerAdapter = new ImagePagerAdapter(imageUrls, this);
        alm_viewPager.setAdapter(alm_pagerAdapter);

        alm_indicatorRecycler.hasFixedSize();
        // A horizontal grid with one span gives the thumbnails a single scrolling row.
        alm_indicatorRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new recyclerViewPagerAlmImageIndicator(imageUrls, FullalbumImageActivity.this, this);
        alm_indicatorRecycler.setAdapter(indicatorAdapter);
        if (previousSelected != -1) {
            alm_indicatorRecycler.getAdapter().notifyItemChanged(previousSelected);
        }

        previousSelected = position;
        // The strip highlights and scrolls to the same index the pager opens on.
        indicatorAdapter.setSelectedPosition(position);
        alm_indicatorRecycler.scrollToPosition(position);
        updateAlbFavoriteIcon(position);
        alm_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int pagePosition = alm_viewPager.getCurrentItem();
                    String imagePath = imageUrls.get(pagePosition);

                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        // FileProvider.getUriForFile only accepts an authority declared for a
                        // provider; here it must be the package name plus ".provider". When the
                        // file no longer exists, the tap does nothing.
                        Uri imageUri = FileProvider.getUriForFile(FullalbumImageActivity.this, getPackageName() + ".provider", imageFile);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alm_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // API 30 and above go straight to the system delete prompt, which is the
                // confirmation; lower versions show the app's own dialog first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteImageAPI29();
                } else {
                    deletealmimgdialog();
                }
            }
        });

        alm_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (imageUrls != null) {
                        int pagePosition = alm_viewPager.getCurrentItem();
                        // imagePath must be set before showInterstitialAd, because every route out
                        // of it ends in getEditActivity, which reads this field.
                        imagePath = imageUrls.get(pagePosition);
                        showInterstitialAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alm_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    int currentImagePosition = alm_viewPager.getCurrentItem();
                    String imagePath = imageUrls.get(currentImagePosition);

                    // The state is read from the database on each tap rather than from the
                    // isFavorite field, so the toggle follows what is stored even if another
                    // screen changed it.
                    if (isFavorite(imagePath)) {
                        removeFromFavorites(imagePath);
                        isFavorite = false;
                        alm_favourite.setImageResource(R.drawable.ic_heart);
                    } else {
                        addToFavorites(imagePath);
                        isFavorite = true;
                        alm_favourite.setImageResource(R.drawable.ic_fillheart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alm_viewPager.setCurrentItem(currentPosition);
        alm_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, from a swipe, an indicator tap or the slideshow, refreshes
                // the heart icon and the title.
                updateAlbFavoriteIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so slideshow steps run where views may be changed.
        slideshowHandler = new Handler();
        slideshowRunnable = new Runnable() {
            @Override
            public void run() {
                showNextImage();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.full_option_menu, menu);
        // Kept so that start and stop can switch the item's title between "Start Slideshow" and
        // "Stop Slideshow".
        itemSlide = menu.findItem(R.id.item_slide);
        return true;

    }

    /**
     * Moving the pager triggers onPageSelected, which updates the heart icon and the title for the
     * tapped thumbnail.
     */
    @Override
    public void onImageIndicatorClicked(int position) {
        alm_viewPager.setCurrentItem(position);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_open:
                ImageOpenwith();
                return true;
            case R.id.item_move:
                // getAlbums shows the move dialog itself; its return value is not needed here.
                getAlbums();
                return true;
            case R.id.item_copy:
                getAlbumscopy();
                return true;
            case R.id.item_wallpaper:
                // The wallpaper item works only from API 24, because setAsWallpaper uses setStream
                // with flags; on older versions the tap is consumed and nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setAsWallpaper();
                }
                return true;
            case R.id.item_details:
                showImageDetailsDialog();
                return true;
            case R.id.item_slide:
                if (!isSlideshowRunning) {
                    startSlideshow();
                } else {
                    stopSlideshow();// Pause slideshow
                }
                return true;
            case android.R.id.home:
                navigateBackToAlbumImagesActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Completes the edit action after a link ad: mShowimgCustomAds set
     * isFromFullAlbImgFragmentAdClick before opening the tab, and returning to this screen runs
     * onRestart, which clears the flag so the editor opens only once per ad click.
     */
    @Override
    public void onRestart() {

        super.onRestart();

        if (FullalbumImageActivity.getInstance() != null) {
            if (AdsID.isFromFullAlbImgFragmentAdClick) {

                AdsID.isFromFullAlbImgFragmentAdClick = false;

                FullalbumImageActivity.getInstance().getEditActivity();
            }
        }

    }

    /**
     * Pager adapter that builds one zoomable page per path. It is an inner class so that a tap on
     * an image can call toggleLinearLayoutVisibility, and it keeps a reference to the list it is
     * given.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private Context context;

        public ImagePagerAdapter(List<String> imageUrls, FullalbumImageActivity context) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of failing.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container, then added at the end; the view itself
            // is the page's key object, which isViewFromObject compares by identity.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_full_screen_image, container, false);
            ZoomageView zoomImage = itemView.findViewById(R.id.photo_full);

            zoomImage.setOnZoomageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLinearLayoutVisibility();
                }
            });
            // Guards against a stale position; Glide loads the file path in the background and
            // puts the result into the view when it is ready.
            if (imageUrls != null && position >= 0 && position < imageUrls.size()) {
                Glide.with(context)
                        .load(imageUrls.get(position))
                        .into(zoomImage);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as its key.
            return view == object;
        }
    }
}
