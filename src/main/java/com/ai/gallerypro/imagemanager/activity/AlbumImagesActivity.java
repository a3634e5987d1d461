/*
 * Shows one album's images in a three-column grid and runs share, delete, copy, move and
 * set-as-wallpaper on the images selected in the adapter's action mode. The grid reads the static
 * imagePaths and imageNames lists, which are handed to the adapter, and every delete path edits
 * imagePaths in place before telling the adapter to redraw. On Android R and newer, a delete goes
 * through a MediaStore delete request: the paths leave the grid first, then the result callback
 * either drops them for good or puts them back. Older versions delete the files directly after a
 * confirmation dialog. Copy and move first offer a picker of MediaStore bucket names, then write
 * either through a pending MediaStore row (R and newer) or through plain file streams (older). A
 * small native ad container is filled from a configured network, then shown only when the album
 * holds six or more images.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.AlbumImageAdapter;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.AlternateSmallNative;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.CustomLinkSmallNativeHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.FbSmallNativeUtils;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.smallnative.SmallNativeHelper;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.views.FastScrollRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the adapter's action-mode callbacks so that the bottom action bar appears and
 * disappears with selection mode.
 */
public class AlbumImagesActivity extends AppCompatActivity implements AlbumImageAdapter.ActionModeListener {

    /**
     * Last created instance, set in onCreate and returned by getInstance. Each onCreate replaces
     * it, and nothing here sets it back to null.
     */
    public static AlbumImagesActivity albumImagesActivity;

    /**
     * Shared static lists passed to the adapter in onCreate. Deletes, temporary removals and
     * restores change imagePaths in place, so any holder of the same list reference sees those
     * changes.
     */
    public static List<String> imagePaths = new ArrayList<>();
    public static List<String> imageNames = new ArrayList<>();

    /**
     * Paths pulled out of imagePaths while a system delete request is pending. The result callback
     * clears them on success and adds them back on cancel.
     */
    private List<String> temporarilyRemovedImages = new ArrayList<>();

    private FastScrollRecyclerView recyclerView;
    private LinearLayout albumImages_lowerLayout;
    private LinearLayout albumImages_selcted_share,albumImages_selcted_delete,albumImages_selcted_copy,albumImages_selcted_move,albumImages_selcted_wallpaper;

    private AlbumImageAdapter albumImageAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    String albumName;

    /**
     * Read by the delete and move methods. While it is false, a move also deletes the original and
     * a successful plain file delete shows no per-file success toast. While it is true, a move
     * leaves the original in place.
     */
    private boolean isMoveOperation = false;

    /**
     * Registered as a field initializer so it exists before the activity starts, which androidx
     * requires for activity result launchers. It receives the outcome of the MediaStore delete
     * request launched in albmSelecteddeleteImagesAPI29.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // RESULT_OK means the user allowed the delete, so the hidden paths stay gone.
                    // Any other code, including a back press on the system dialog, returns them to
                    // the grid.
                    if (result.getResultCode() == RESULT_OK) {
                        Toast.makeText(AlbumImagesActivity.this, "Delete Success...", Toast.LENGTH_SHORT).show();
                        temporarilyRemovedImages.clear();
                    } else {
                        Toast.makeText(AlbumImagesActivity.this, "Delete Cancelled", Toast.LENGTH_SHORT).show();
                        restoreTemporarilyRemovedImages();
                    }
                }
            });

    /**
     * Only finishes this activity, so the user lands on whatever activity sits below it in the
     * back stack.
     */
    private void navigateBackToImagesActivity() {

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_images);

        // setDefaultNightMode is process-wide, so this forces light mode on every AppCompat
        // activity, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        albumImagesActivity = this;

        // Hides the navigation bar. The sticky immersive flag lets a swipe show it briefly before
        // it hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        Global.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.Primary));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.Onsurface2));
        // The ad setup below picks one of four helpers by the network string. An empty string or
        // any unmatched value hides the container. The visibility set later in onCreate, based on
        // the image count, overrides whatever this block chose.
        FrameLayout smallNativeAdContainer = findViewById(R.id.mFlSmallNative1);
        // Show the small native ad from the configured network
        if (!AdsHelper.isEmptyStr(AdsID.Network_SmallNative)) {
            if (AdsID.Network_SmallNative.equalsIgnoreCase("a")) {
                AlternateSmallNative.checkAdsStatus(AdsID.adsValueSmallNative, this, smallNativeAdContainer);
            } else if (AdsID.Network_SmallNative.equalsIgnoreCase("g")) {
                // Load Small Native Ad
                SmallNativeHelper.showSmallNativeAd(this, smallNativeAdContainer);
            } else if (AdsID.Network_SmallNative.equalsIgnoreCase("f")) {
                Global.printLog("TAG", "AdsID: "+AdsID.Network_SmallNative.equalsIgnoreCase("f"));
                FbSmallNativeUtils.showFBSmallNativeOther(this,smallNativeAdContainer);
            } else if (AdsID.Network_SmallNative.equalsIgnoreCase("c")) {
                CustomLinkSmallNativeHelper.showCustomLinkSmallNativeAd(this, smallNativeAdContainer);
            } else {
                smallNativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            smallNativeAdContainer.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.albumImagesRecyclerView);
        albumImages_lowerLayout = findViewById(R.id.albumImages_lowerLayerLayout);

        albumImages_selcted_share = findViewById(R.id.albumImages_selcted_share);
        albumImages_selcted_delete = findViewById(R.id.albumImages_selcted_delete);
        albumImages_selcted_copy = findViewById(R.id.albumImages_selcted_copy);
        albumImages_selcted_move = findViewById(R.id.albumImages_selcted_move);
        albumImages_selcted_wallpaper = findViewById(R.id.albumImages_selcted_wallpaper);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Get the album name from the intent extra
        Intent intent = getIntent();
        // May be null when the caller sent no extra. It is then used as a null title.
        albumName = intent.getStringExtra("albumName");

        // Set up ActionBar title and other configurations here
        ActionBar actionBar = getSupportActionBar();
        // The theme must supply an action bar, since the result is used without a null check.
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        actionBar.setTitle(albumName);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.OnPrimary)));

        albumImages_selcted_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharealbmSelectedImages();
            }
        });

        albumImages_selcted_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On R and newer, deletion needs the user's consent through a MediaStore request.
                // Older versions delete files directly after this activity's own confirmation
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    albmSelecteddeleteImagesAPI29();
                } else {
                    deletealbmSelectedImages();
                }
            }
        });

        albumImages_selcted_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyAlbumSelectedImages();
            }
        });

        albumImages_selcted_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveAlbumSelectedImages();
            }
        });

        albumImages_selcted_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The dialog only opens when at least one image is selected. Any exception,
                    // such as a missing adapter, is only logged.
                    if (albumImageAdapter.getSelectedImages().size() > 0) {
                        showWallpaperOptionsDialog(); // Show dialog for wallpaper options
                    } else {
                        Toast.makeText(AlbumImagesActivity.this, "No image selected", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Global.printLog("TAG", "imagePaths: "+imagePaths.size());
        // Runs after the ad setup, so it decides the final visibility. For example, with 5 paths
        // the container is hidden even if an ad helper was called, and with 6 or more it is shown.
        if(imagePaths.size()>= 6)
        {
            smallNativeAdContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            smallNativeAdContainer.setVisibility(View.GONE);
        }
        // The adapter receives the static lists themselves, and the activity itself as the
        // action-mode listener.
        albumImageAdapter = new AlbumImageAdapter(AlbumImagesActivity.this, imagePaths, imageNames,
                AlbumImagesActivity.this
        );
        // Three images per row. The SwipeRefreshLayout listener below only reloads from the same
        // static list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(albumImageAdapter);

        // Listener for SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAndSortImages();
            }
        });

    }
    /**
     * Called from onResume and from pull-to-refresh. Despite the name, the background step neither
     * loads nor sorts: it returns the static imagePaths list unchanged. onPostExecute then runs on
     * the main thread, writes that same list back to the field, passes it to the adapter and stops
     * the refresh spinner.
     */
    private void loadAndSortImages() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<String> doInBackground(Void... voids) {
                Global.printLog("TAG", "IMAGEPATH ++::"+imagePaths.size());
                return imagePaths;
            }

            @Override
            public void onPostExecute(List<String> imagePaths) {
                // The parameter shadows the static field, so this assignment is needed to refer to
                // the field explicitly. It stores the same reference returned above.
                AlbumImagesActivity.imagePaths = imagePaths;
                albumImageAdapter.setData(imagePaths);
                albumImageAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }.execute();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the grid each time the activity comes to the foreground, including after a
        // copy, move or delete in another screen.
        loadAndSortImages();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is reset before the call so that a later restart without a new ad click does
        // not repeat the call.
        if(AdsID.isFromAlbumsImageFragmentAdClick){
            Global.printLog("TAG", "FULLSCREEN IF ::");
            AdsID.isFromAlbumsImageFragmentAdClick = false;
            getMethodFullAlbums();

        }
    }

    public void getMethodFullAlbums()
    {
        // Guards against being called before onCreate has built the adapter.
        if (albumImageAdapter != null) {
            albumImageAdapter.getToAlbActivity();
        }
    }

    @Override
    public void onActionModeStarted() {
        // The bottom bar holds the five selection actions and is visible only while the adapter's
        // action mode is active.
        albumImages_lowerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionModeFinished() {
        albumImages_lowerLayout.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow set in onCreate arrives as android.R.id.home and simply finishes the
            // activity.
            case android.R.id.home:
                navigateBackToImagesActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides only the wallpaper action. The other bottom-bar actions keep their visibility.
     */
    public void gonewallpaper(){
        albumImages_selcted_wallpaper.setVisibility(View.GONE);

    }

    public void visiblewallpaper(){
        albumImages_selcted_wallpaper.setVisibility(View.VISIBLE);

    }

    public static AlbumImagesActivity getInstance(){
        return albumImagesActivity;
    }

    /**
     * Rejects null, empty and whitespace-only names. For example, "  " fails and " Camera " passes
     * unchanged.
     */
    private boolean isValidAlbumName(String albumName) {
        return albumName != null && !albumName.trim().isEmpty();
    }

    /**
     * Turns each selected file path into a FileProvider content URI under the authority
     * "<package>.provider" and sends them all in a single ACTION_SEND_MULTIPLE chooser. A path
     * outside the provider's configured roots makes getUriForFile throw, and the catch below then
     * shows one error toast for the whole share.
     */
    private void sharealbmSelectedImages() {
        try {
            List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
            Global.printLog("TAG", "selectedImageUrls: "+selectedImageUrls.size());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (String imageUrl : selectedImageUrls) {
                File imageFile = new File(imageUrl);
                Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
                Global.printLog("TAG", "imageUri: "+imageUri.getPath());
                imageUris.add(imageUri);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // Grants the receiving app read access to the content URIs, which it cannot open
            // otherwise.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share images"));
        } catch (Exception e) {
            Toast.makeText(this, "Error sharing images", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used below R. Deletes each selected file, broadcasts a media scan for each file removed so
     * the gallery drops it, and then removes those paths from imagePaths. For example, with 3
     * selected and 1 already gone from disk, that one shows "Deletion failed" and the other 2
     * leave the grid. Only the paths that were actually deleted leave the list, and action mode
     * ends afterwards either way.
     */
    private void albmSelectedperformDelete()
    {
        Global.printLog("TAG", "albmSelectedperformDelete:::");
        List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
        Global.printLog("TAG", "selectedImageUrls: "+selectedImageUrls.size());
        List<String> deletedImageUrls = new ArrayList<>();
        try {
            for (String imageUrl : selectedImageUrls) {
                File imageFile = new File(imageUrl);
                Global.printLog("TAG", "imageFile: "+imageFile);
                if (imageFile.exists() && imageFile.delete()) {
                    // File deletion successful
                    // Update the MediaStore to remove the file from the gallery
                    Global.printLog("TAG", "imageFile: if... ");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(imageFile));
                    AlbumImagesActivity.this.sendBroadcast(intent);
                    deletedImageUrls.add(imageUrl);

                    if (isMoveOperation) {
                        // If it's a move operation, display a success toast message
                        Global.printLog("TAG", "Deletion Success...");
                        Toast.makeText(AlbumImagesActivity.this, "Deletion Success..."+ albumName, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // File deletion failed
                    Toast.makeText(AlbumImagesActivity.this, "Deletion failed", Toast.LENGTH_SHORT).show();
                }
            }
            // Remove the deleted images from the image path list

            removeDeletedImagesFromList(deletedImageUrls);
            // End action mode
            finishActionMode();
        } catch (Exception e) {
            // Any unexpected exception escapes as unchecked, which crashes the app rather than
            // leaving the list half updated silently.
            throw new RuntimeException(e);
        }

    }

    /**
     * removeAll drops every occurrence of each path. An empty or null imagePaths skips both the
     * removal and the redraw.
     */
    private void removeDeletedImagesFromList(List<String> deletedImageUrls) {

        try {
            if (imagePaths != null && !imagePaths.isEmpty()) {
                imagePaths.removeAll(deletedImageUrls);
                albumImageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Does nothing when nothing is selected. Otherwise it shows a custom confirmation layout. Its
     * Delete button ends up in albmSelectedperformDelete and then dismisses the dialog, and its
     * Cancel button is wired to a separate listener.
     */
    private void deletealbmSelectedImages()
    {
        try {
            if (!albumImageAdapter.getSelectedImages().isEmpty()) {
                View dialogView = getLayoutInflater().inflate(R.layout.confirm_delete_dialog, null);
                final AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                ab.setView(dialogView);

                final Button btnDelete = dialogView.findViewById(R.id.btnDelete);
                final Button btnCancel = dialogView.findViewById(R.id.btnCancel);

                final AlertDialog alertDialog = ab.create();

                btnDelete.setOnClickListener(new DispatchingClickListener(0, this, alertDialog));

                btnCancel.setOnClickListener(new DialogClickListener(alertDialog, 0));

                alertDialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The delete runs before dismiss, so an exception from it leaves the dialog open.
     */
    private void performDeleteAndClose(AlertDialog dialog, View clickedView) {

        albmSelectedperformDelete();
        dialog.dismiss();
    }

    /**
     * Static entry point that forwards to the private performDeleteAndClose. The View argument is
     * passed along but not used.
     */
    static void confirmDeleteAndDismiss(AlbumImagesActivity activity, AlertDialog dialog, View clickedView) {
        activity.performDeleteAndClose(dialog, clickedView);
    }

    /**
     * Closes the dialog without touching any files or lists. The View argument is not used.
     */
    static void dismissAlertDialog(AlertDialog dialog, View clickedView) {
        // Handle the cancel action here
        dialog.dismiss();
    }
    /**
     * Maps each selected path to its MediaStore content URI and skips paths with no matching row.
     * It then asks the system for delete consent. The grid hides the paths before launch and the
     * launcher callback decides whether they come back. Callers only reach this method on R or
     * newer, so the request is always built. Because launch returns right away, action mode ends
     * before the user answers the system dialog.
     */
    private void albmSelecteddeleteImagesAPI29() {
        Global.printLog("TAG", "albumSelectedDeleteImagesAPI29 :::");

        List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
        try {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (String imageUrl : selectedImageUrls) {
                Uri imageUri = AlbumImagesActivity.this.getImageContentUri(imageUrl);
                if (imageUri != null) {
                    uriList.add(imageUri);
                }
            }

            ContentResolver contentResolver = AlbumImagesActivity.this.getContentResolver();
           IntentSender sender = null;
            // createDeleteRequest exists only from R. The sender stays null on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent =
                        MediaStore.createDeleteRequest(contentResolver, uriList);
                sender = pendingIntent.getIntentSender();
            }
            IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
            // Done before launching so the images vanish from the grid while the system dialog is
            // open.
            temporarilyRemoveImages(selectedImageUrls);

            deleteResultLauncher.launch(request);

            AlbumImagesActivity.this.finishActionMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the row whose DATA column equals the file's absolute path and builds its content
     * URI from the first match's _ID. For example, id 42 gives EXTERNAL_CONTENT_URI with "/42"
     * appended. Returns null when the query yields no cursor or no row.
     */
    private Uri getImageContentUri(String imageUrl) {
        try {
            File imageFile = new File(imageUrl);

            String[] projection = { MediaStore.Images.Media._ID };
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = { imageFile.getAbsolutePath() };

            Cursor cursor = AlbumImagesActivity.this.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        return ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id
                        );
                    }
                } finally {
                    // The finally block closes the cursor on both the match and no-match paths,
                    // including the early return.
                    cursor.close();
                }
            }

            return null;
        } catch (IllegalArgumentException e) {
            // getColumnIndexOrThrow raises IllegalArgumentException if _ID is missing from the
            // result. It is rethrown unchecked, and the caller's catch only logs it.
            throw new RuntimeException(e);
        }
    }
    /**
     * Clearing first means only the most recent delete request can be undone. The paths are copied
     * into this activity's own list, so later changes to the adapter's selection do not affect
     * what is restored.
     */
    private void temporarilyRemoveImages(List<String> imageUrlsToRemove) {
        temporarilyRemovedImages.clear();
        temporarilyRemovedImages.addAll(imageUrlsToRemove);
        imagePaths.removeAll(imageUrlsToRemove);
        albumImageAdapter.notifyDataSetChanged();
    }

    /**
     * The paths are appended at the end of imagePaths, so restored images reappear after the
     * others rather than in their old positions.
     */
    private void restoreTemporarilyRemovedImages() {
        // Restore the temporarily removed images to the adapter
        imagePaths.addAll(temporarilyRemovedImages);
        albumImageAdapter.notifyDataSetChanged();
        temporarilyRemovedImages.clear();
    }

    private void finishActionMode() {
        // No action mode is open when this is reached outside selection mode, hence the null
        // check.
        if (albumImageAdapter.getActionMode() != null) {
            albumImageAdapter.getActionMode().finish();
        }
    }

    private void copyAlbumSelectedImages() {
        try {
            List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
            // Both copy and move fetch the same album list. The picker is then fed the selection
            // as it was when the button was pressed.
            List<String> albums = getAlbumsForCopy();
            showAlbumsDialogForCopy(albums, selectedImageUrls);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AlbumImagesActivity.this, "Error copying images", Toast.LENGTH_SHORT).show();
        }
    }

    private void moveAlbumSelectedImages() {
        try {
            List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
            Global.printLog("TAG", "moveAlbumSelected :::"+selectedImageUrls.size());
            // Only the dialog differs from copy: picking an album calls moveSelectedImagesToAlbum
            // instead.
            List<String> albums = getAlbumsForCopy();

            showAlbumsDialogFormove(albums, selectedImageUrls);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AlbumImagesActivity.this, "Error copying images", Toast.LENGTH_SHORT).show();
        }
    }

    private void showWallpaperOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.set_wallpaper);

        // The index of the option picked decides the flags. For example, "Both" (index 2) combines
        // FLAG_LOCK and FLAG_SYSTEM, so one call sets both screens.
        String[] options = {"Lock Screen", "Home Screen", "Both"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stays 0 only if an index outside 0 to 2 ever arrives. Those are the only three
                // items listed above.
                int wallpaperFlags = 0;
                switch (which) {
                    case 0:
                        wallpaperFlags = WallpaperManager.FLAG_LOCK;
                        break;
                    case 1:
                        wallpaperFlags = WallpaperManager.FLAG_SYSTEM;
                        break;
                    case 2:
                        wallpaperFlags = WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM;
                        break;
                }

                setWallpaper(wallpaperFlags);
            }
        });

        builder.show();
    }

    /**
     * Applies each selected image in turn with the same flags, so with several selected the last
     * one processed is the wallpaper left in place. A file URI is readable here because
     * ContentResolver.openInputStream accepts the file scheme.
     */
    private void setWallpaper(int wallpaperFlags) {
        try {
            List<String> selectedImageUrls = albumImageAdapter.getSelectedImages();
            for (String imageUrl : selectedImageUrls) {
                File imageFile = new File(imageUrl);
                Uri imageUri = Uri.fromFile(imageFile);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

                try {
                    // The four-argument setStream with flags exists only from N. Below N nothing
                    // is set and no toast appears, but action mode still ends.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                            // A null crop hint uses the whole image, and true allows the wallpaper
                            // to be backed up.
                            wallpaperManager.setStream(inputStream, null, true, wallpaperFlags);
                        }

                        Toast.makeText(AlbumImagesActivity.this, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
                    }
                    finishActionMode();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AlbumImagesActivity.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AlbumImagesActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists distinct, non-blank bucket names from MediaStore plus a trailing "Create New Album"
     * entry. Picking that entry asks for the new album's name.
     * If the query throws IllegalArgumentException, the result is an empty list without that
     * entry.
     */
    private List<String> getAlbumsForCopy() {
        try {
            List<String> albums = new ArrayList<>();
            String[] projection = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

            // The LinkedHashSet keeps the case-insensitive ascending order from the query.
            String sortOrder = "LOWER(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC";

            Cursor cursor = AlbumImagesActivity.this.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,null, null,  sortOrder);

            if (cursor != null) {
                Set<String> uniqueAlbums = new LinkedHashSet<>();
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    String albumName = cursor.getString(columnIndex);
                    if (isValidAlbumName(albumName)) {
                        uniqueAlbums.add(albumName);
                    }
                }
                cursor.close();
                albums.addAll(uniqueAlbums);
            }
            // Both pickers treat the last index as the new-album entry, so this entry must stay
            // last in the list.
            albums.add("Create New Album");
            return albums;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * For example, with albums [Camera, Screenshots, Create New Album], which = 0 copies to
     * Camera. which = 2 hands the list, this dialog and this same listener to
     * FullScreenImageActivity.askNewAlbumName and returns without copying, ending action mode or
     * dismissing.
     */
    private void showAlbumsDialogForCopy(List<String> albums, List<String> selectedImageUrls) {
        try {
            // The array is only used for its length. The name is read back from albums with the
            // same index.
            CharSequence[] albumArray = albums.toArray(new CharSequence[0]);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumArray.length - 1) {
                        FullScreenImageActivity.askNewAlbumName(AlbumImagesActivity.this, albums, dialog, this);
                        return;
                    }
                    String albumName = albums.get(which);
                    copySelectedImagesToAlbum(selectedImageUrls, albumName);
                    // Runs after the copy loop has finished, so every selected image is processed
                    // before the selection UI closes.
                    finishActionMode();
                    dialog.dismiss();
                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same layout and last-index rule as the copy picker. The new-album entry again defers to
     * FullScreenImageActivity.askNewAlbumName with this listener.
     */
    private void showAlbumsDialogFormove(List<String> albums, List<String> selectedImageUrls) {
        try {
            CharSequence[] albumArray = albums.toArray(new CharSequence[0]);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumArray.length - 1) {
                        FullScreenImageActivity.askNewAlbumName(AlbumImagesActivity.this, albums, dialog, this);
                        return;
                    }
                    String albumName = albums.get(which);
                    moveSelectedImagesToAlbum(selectedImageUrls, albumName);
                    finishActionMode();
                    dialog.dismiss();
                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the copy route per image by SDK level. The inner methods catch their own errors and
     * show their own toasts, so one failed image does not stop the rest.
     */
    private void copySelectedImagesToAlbum(List<String> selectedImageUrls, String albumName) {
        try {
            for (String sourceImageUrl : selectedImageUrls) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    copySelectedImageToAlbum(sourceImageUrl, albumName,sourceImageUrl);
                } else {
                    copySelectedImagesToAlbumBelowAPI29(sourceImageUrl,albumName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AlbumImagesActivity.this, "Failed to copy images", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new MediaStore row under Pictures/<album> and streams the source file's bytes into
     * it. With a name like "photo.jpg", the MIME type becomes "image/jpeg". An unrecognised
     * extension gives null, which MediaStore has to infer from.
     */
    private void copySelectedImageToAlbum(String resourceImageUrl, String albumName,String sourceImageUrl) {
        Global.printLog("TAG", "copySelectedImageToAlbum: ");
        try {
            ContentValues values = new ContentValues();
            // The copy keeps the source file's name and the MIME type its extension gives.
            String name = new File(resourceImageUrl).getName();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image description");
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so a clock reading of
            // 12,345 ms is stored as 12 and 12345.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING = 1 keeps the half-written file out of other apps' queries until it is
            // cleared after the copy.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);

            // Returns null when the provider refuses the row, for example for a RELATIVE_PATH
            // outside the allowed top-level folders.
            Uri imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (imageUri != null) {
                ContentResolver resolver = this.getContentResolver();
                try (OutputStream outputStream = resolver.openOutputStream(imageUri);
                     FileInputStream inputStream = new FileInputStream(resourceImageUrl)) {
                    // Copy the image content
                    if (outputStream != null) {
                        // Copies in 8 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        // The streams are closed here so the bytes are flushed before the pending
                        // flag is lifted. The try-with-resources closes them again on exit.
                        outputStream.close();
                        inputStream.close();

                        // Unset IS_PENDING flag
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        this.getContentResolver().update(imageUri, values, null, null);

                        // Notify the MediaScanner to scan the image
                        MediaScannerConnection.scanFile(this, new String[]{sourceImageUrl}, null, null);

                        Toast.makeText(AlbumImagesActivity.this, "Image copied to " + albumName, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Drops the pending, half-written row.
                    resolver.delete(imageUri, null, null);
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
     * Writes a byte copy of the file into a folder named after the album at the root of external
     * storage. For example, album "Trips" gives <external storage>/Trips/<same file name>. An
     * existing file with that name in the target folder is overwritten.
     */
    private void copySelectedImagesToAlbumBelowAPI29(String sourceImageUrl, String albumName) {
        try {
            File sourceFile = new File(sourceImageUrl);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + albumName);
            if (!destinationDir.exists()) {
                // The result of mkdirs is ignored. If the folder still does not exist, opening the
                // output stream throws IOException, which ends in the "Failed to copy image"
                // toast.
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
                // The buffer is never empty, so read returns 0 only for a zero-length buffer. The
                // > 0 test therefore stops at end of file just like != -1.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
                outputStream.close();

                // Update the MediaStore to add the new image to the gallery
                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);

                Toast.makeText(AlbumImagesActivity.this, "Image copied to " + albumName, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to copy image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the move route per image by SDK level, one image at a time, so earlier images may
     * already be moved when a later one fails.
     */
    private void moveSelectedImagesToAlbum(List<String> selectedImageUrls, String albumName) {
        try {
            for (String imageUrl : selectedImageUrls) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    moveSelectedImageToAlbumAPI29(imageUrl, albumName);
                } else {
                    moveSelectedImagesToAlbumBelowAPI29(imageUrl, albumName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AlbumImagesActivity.this, "Failed to copy images", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the file into a new pending MediaStore row exactly as the copy method does, then,
     * while isMoveOperation is false, launches the consent-based delete. That delete reads the
     * adapter's current selection, so it covers every selected image rather than only this one. It
     * is reached once for each image the loop copies.
     */
    private void moveSelectedImageToAlbumAPI29(String sourceImageUrl, String albumName) {
        try {
            ContentValues values = new ContentValues();
            String name = new File(sourceImageUrl).getName();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image description");
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName);

            Uri imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (imageUri != null) {
                ContentResolver resolver = this.getContentResolver();
                try (OutputStream outputStream = resolver.openOutputStream(imageUri);
                     FileInputStream inputStream = new FileInputStream(sourceImageUrl)) {
                    if (outputStream != null) {
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.close();
                        inputStream.close();

                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        // Lifting IS_PENDING makes the new copy visible before the delete request
                        // removes the original.
                        this.getContentResolver().update(imageUri, values, null, null);

                        MediaScannerConnection.scanFile(this, new String[]{sourceImageUrl}, null, null);

                        if(!isMoveOperation)
                        {
                            Global.printLog("TAG", "isMoveOperation ++::: if");
                            AlbumImagesActivity.this.albmSelecteddeleteImagesAPI29();

                        }

                        // Redraws the grid after the original has been pulled from imagePaths by
                        // temporarilyRemoveImages.
                        AlbumImagesActivity.this.albumImageAdapter.notifyDataSetChanged();
                        Toast.makeText(AlbumImagesActivity.this, "Image moved to " + albumName, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the pending row so a failed copy leaves no half-written entry
                    // behind.
                    resolver.delete(imageUri, null, null);
                    Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Failed to insert image into MediaStore", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one file into <external storage>/<album>, then deletes the original if it is still
     * there.
     */
    private void moveSelectedImagesToAlbumBelowAPI29(String sourceImageUrl, String albumName) {
        try {
            Global.printLog("TAG", "moveImageToAlbum: ");
            File sourceFile = new File(sourceImageUrl);
            Global.printLog("TAG", "sourceFile: "+sourceFile);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + albumName);
            Global.printLog("TAG", "destinationDir: "+destinationDir);
            if (!destinationDir.exists()) {
                Global.printLog("TAG", "destinationDir.exists: "+!destinationDir.exists());
                destinationDir.mkdirs();
            }

            // The copy keeps the source file name, so the destination path differs from the source
            // only by its folder.
            File destinationFile = new File(destinationDir, sourceFile.getName());
            Global.printLog("TAG", "destinationFile: "+destinationFile);
            // An image already in that folder would be truncated by opening it for writing, and
            // then deleted.
            if (destinationFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Toast.makeText(this, "Image is already in " + albumName, Toast.LENGTH_SHORT).show();
                return;
            }

            // The copy runs before any delete, so an IOException here leaves the original
            // untouched and shows "Failed to move image".
            try (FileInputStream inputStream = new FileInputStream(sourceFile);
                 FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
                outputStream.close();

                // Update the MediaStore to add the new image to the gallery
                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);

                // Skipped if the source vanished during the copy. In that case there is nothing
                // left to delete or redraw.
                if (sourceFile.exists()) {
                    Global.printLog("TAG", "sourceFile.exists: "+sourceFile.exists());
                    if (!isMoveOperation) {
                        Global.printLog("TAG", "isMoveOperation  if::");
                        // Only this image's original is deleted: the other selected images are
                        // not copied yet.
                        if (sourceFile.delete()) {
                            // Broadcasts a scan of the now-missing path so the gallery drops its
                            // stale entry, then removes the path from imagePaths and redraws the
                            // grid.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(sourceFile)));
                            removeDeletedImagesFromList(Collections.singletonList(sourceImageUrl));
                        } else {
                            Toast.makeText(AlbumImagesActivity.this, "Deletion failed", Toast.LENGTH_SHORT).show();
                        }
                        // Shown even when the delete above failed, because the copy itself has
                        // already succeeded.
                        Toast.makeText(AlbumImagesActivity.this, "Image moved to " + albumName, Toast.LENGTH_SHORT).show();
                    }
                    AlbumImagesActivity.this.albumImageAdapter.notifyDataSetChanged();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
