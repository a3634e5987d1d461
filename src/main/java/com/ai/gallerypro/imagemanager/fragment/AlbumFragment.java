/*
 * Loads every image row from MediaStore's external images table and groups the rows by bucket
 * display name into AlbumItem lists, newest first. The albums are shown in a three-column grid
 * through AlbumsAdapter. LoadAlbumsTask does the loading; it starts from onCreateView and
 * onResume, and again after a new folder is created or scanned. Its result replaces the shared
 * albums list, which filterAlbums and both delete paths read. The delete button uses a system
 * delete request above API 29, or a confirm dialog that deletes files directly. createAlbum makes
 * a Pictures subfolder, writes a placeholder JPEG into it and shows the album at once.
 */
package com.ai.gallerypro.imagemanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.AlbumsAdapter;
import com.ai.gallerypro.imagemanager.model.AlbumItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.views.FastScrollRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows image albums, grouped by MediaStore bucket name, in a 3-column grid. The static
 * albumFragment field lets other screens call createAlbum, filterAlbums and openClickedAlbum.
 */
public class AlbumFragment extends Fragment {
    /**
     * Set in onCreateView, so it is null until a first view has been created and afterwards points
     * at the most recently created instance.
     */
    public static AlbumFragment albumFragment;
    /**
     * Last full album list, from LoadAlbumsTask or createAlbum; filterAlbums searches it and both
     * delete paths remove from it. It is null until the first load finishes, and calls that use it
     * before then end in their catch blocks.
     */
    List<AlbumItem> albums;
    LinearLayout alm_loading;
    private FastScrollRecyclerView recyclerView;
    private AlbumsAdapter albumsAdapter;
    private LinearLayout lowerLayerLayout, album_delete;
    /**
     * True only while the last filterAlbums call had a non-empty query.
     */
    private boolean isSearchActive = false;

    /**
     * Receives the outcome of the system delete confirmation launched by deleteAlbumsAPI29; only
     * RESULT_OK shows a toast, and the album list is not touched here.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Toast.makeText(getContext(), "Image deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    public AlbumFragment() {
    }

    /**
     * Collects content URIs for the cover and every image path of each selected album, then
     * launches the system delete confirmation for them all in one request. For albums from
     * getAllAlbums the cover is also the first image path, so its URI can appear twice in the
     * list.
     */
    private void deleteAlbumsAPI29(List<AlbumItem> selectedAlbums) {
        try {
            ArrayList<Uri> urisList = new ArrayList<>();

            // Collect all the image URIs to delete
            for (AlbumItem album : selectedAlbums) {
                Global.printLog("TAG", "deleteAlbumsAPI29: " + selectedAlbums.size());
                // getImageContentUri returns null for paths with no MediaStore row, and those are
                // left out of the request.
                Uri albumCoverImageUri = getImageContentUri(album.getCoverImage());
                if (albumCoverImageUri != null) {
                    urisList.add(albumCoverImageUri);
                }
                for (String imagePath : album.getImagePaths()) {
                    Uri imageUri = getImageContentUri(imagePath);
                    if (imageUri != null) {
                        urisList.add(imageUri);
                    }
                }
            }

            // Delete all the URIs using MediaStore.createDeleteRequest() for Android 11 and above
            ContentResolver contentResolver = requireContext().getContentResolver();
            IntentSender intentSender = null;
            // createDeleteRequest exists only from API 30 (R); the click handler calls this method
            // only above Q (API 29), which is the same range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, urisList);
                intentSender = pendingIntent.getIntentSender();
            }
            IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
            deleteResultLauncher.launch(request);

            // Runs right after the launch, not in the result callback, so the grid drops the
            // albums even if the user declines. The next LoadAlbumsTask, for example from
            // onResume, restores whatever MediaStore still lists.
            removeDeletedAlbums(selectedAlbums);
            albumsAdapter.finishActionMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the ic_thumb_ drawable to a bitmap, saves it as default_image.jpg in the album
     * folder and asks the media scanner to index it. When the scan completes, a reload runs so the
     * folder appears as a MediaStore bucket.
     */
    private void addDefaultImageToAlbum(AlbumItem album, File albumFolder) {
        // Load the default image from resources
        Drawable defaultImageDrawable = getResources().getDrawable(R.drawable.ic_thumb_);
        Bitmap defaultImageBitmap;

        // Bitmap drawables already hold pixels; any other drawable is drawn onto a new ARGB_8888
        // canvas of its intrinsic size.
        if (defaultImageDrawable instanceof BitmapDrawable) {
            defaultImageBitmap = ((BitmapDrawable) defaultImageDrawable).getBitmap();
        } else {
            defaultImageBitmap = Bitmap.createBitmap(defaultImageDrawable.getIntrinsicWidth(),
                    defaultImageDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultImageBitmap);
            defaultImageDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            defaultImageDrawable.draw(canvas);
        }

        // Save the default image to the album folder
        File defaultImageFile = new File(albumFolder, "default_image.jpg");
        saveBitmapToFile(defaultImageBitmap, defaultImageFile.getAbsolutePath());
        MediaScannerConnection.scanFile(getContext(), new String[]{defaultImageFile.getAbsolutePath()},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Global.printLog("ExternalStorage", "Scanned " + path + ":");
                        Global.printLog("ExternalStorage", "-> uri=" + uri);
                        // Reloading after the scan is what makes the new folder show up in
                        // getAllAlbums results.
                        new LoadAlbumsTask().execute();
                    }
                });
        // Add the default image to the album
        album.getImagePaths().add(defaultImageFile.getAbsolutePath());
    }

    /**
     * Resolves Pictures/<albumName> in public external storage and creates it if it is missing; a
     * newly created folder triggers a reload. An existing folder is returned as is, and after a
     * failed mkdirs the path is still returned, so the later placeholder write fails instead.
     */
    private File createAlbumFolder(String albumName) {
        File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Global.printLog("TAG", "downloadsDirectory" + picturesDirectory);
        File albumFolder = new File(picturesDirectory, albumName);


        if (!albumFolder.exists()) {
            if (albumFolder.mkdirs()) {
                new LoadAlbumsTask().execute();
                Global.printLog("AlbumFragment", "Album folder created: " + albumFolder.getAbsolutePath());
            } else {
                Global.printLog("AlbumFragment", "Failed to create album folder");
            }
        }

        return albumFolder;
    }

    /**
     * Deletes one file by path, then broadcasts a media scan for it so MediaStore can drop its
     * row. A file that does not exist is skipped without a toast.
     */
    private void deleteImageFile(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                Toast toast = null;
                if (imageFile.delete()) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(imageFile));
                    requireContext().sendBroadcast(mediaScanIntent);
                    toast = Toast.makeText(getContext(), "Deletaion Success....", Toast.LENGTH_SHORT);

                } else {
                    toast = Toast.makeText(getContext(), "Deletaion Failed..", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteSelectedAlbums() {
        Global.printLog("TAG", "deleteSelectedAlbums-=-=");
        try {
            List<AlbumItem> selectedAlbums = albumsAdapter.getSelectedAlbumList();
            Global.printLog("TAG", "selectedAlbums" + selectedAlbums.size());
            if (!selectedAlbums.isEmpty()) {
                // Create a custom layout for the dialog
                View dialogView = getLayoutInflater().inflate(R.layout.confirm_delete_dialog, null);

                // Create the AlertDialog with the custom layout
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog);
                builder.setView(dialogView);

                // Find and set click listeners for the buttons in the custom layout
                Button btnDelete = dialogView.findViewById(R.id.btnDelete);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);

                // Created before the listeners are set so that both buttons can dismiss it.
                AlertDialog dialog = builder.create();

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handle Delete button click
                        performDeleteAlbums(selectedAlbums);
                        // Close the dialog
                        dialog.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handle Cancel button click
                        // Close the dialog
                        dialog.dismiss();
                    }
                });
                // Show the dialog
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear search by exact, case-sensitive name that skips null entries and null names; the
     * first match wins. Returns null when nothing matches, and also for a null list because the
     * exception is caught.
     */
    public static AlbumItem getAlbumByName(List<AlbumItem> albumList, String albumName) {
        try {
            for (AlbumItem album : albumList) {
                if (album != null && album.getName() != null && album.getName().equals(albumName)) {
                    return album;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null; // Album not found
    }


    /**
     * Maps a file path to its images content URI by querying for the row whose DATA column equals
     * the absolute path. Example: a row with _ID 42 yields EXTERNAL_CONTENT_URI with /42 appended.
     * Returns null when no row matches or the cursor is null.
     */
    private Uri getImageContentUri(String imagePath) {
        Uri imageUri = null;
        try {
            File imageFile = new File(imagePath);
            String[] projection = {MediaStore.Images.Media._ID};
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[]{imageFile.getAbsolutePath()};
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return imageUri;
    }


    /**
     * Returns null until some instance has run onCreateView.
     */
    public static AlbumFragment getInstance() {
        return albumFragment;
    }


    /**
     * Runs a full MediaStore query through getAllAlbums on each call, so a folder with no indexed
     * images does not count as existing. The name comparison is exact and case-sensitive.
     */
    private boolean isAlbumExist(String albumName) {
        for (AlbumItem album : getAllAlbums()) {
            if (album.getName().equals(albumName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects null and whitespace-only bucket names, so rows without a bucket are left out of
     * getAllAlbums.
     */
    private boolean isValidAlbumName(String albumName) {
        return albumName != null && !albumName.trim().isEmpty();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void performDeleteAlbums(List<AlbumItem> selectedAlbums) {
        try {
            for (AlbumItem album : selectedAlbums) {
                for (String imagePath : album.getImagePaths()) {
                    deleteImageFile(imagePath);
                }
                albumsAdapter.finishActionMode();
                albums.remove(album);
            }
            albumsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void removeDeletedAlbums(List<AlbumItem> selectedAlbums) {
        try {
            albums.removeAll(selectedAlbums);
            albumsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100. IO errors are only printed, so the caller must
     * check that the file exists.
     */
    private void saveBitmapToFile(Bitmap bitmap, String filePath) {
        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void createAlbum(String albumName) {
        if (isAlbumExist(albumName)) {
            showToast("Album already exists");
        } else {
            // Starts with a null cover and an empty path list; addDefaultImageToAlbum fills index
            // 0.
            AlbumItem album = new AlbumItem(albumName, null, new ArrayList<>());
            File albumFolder = createAlbumFolder(albumName);
            addDefaultImageToAlbum(album, albumFolder);
            if (!new File(album.getImagePaths().get(0)).exists()) {
                showToast("Failed to create album");
                return;
            }
            // The new album is appended by hand while the placeholder is not in MediaStore yet
            // (until its scan completes); where the store already lists it, it is not added twice.
            // The list is kept in albums so filter and delete see it.
            List<AlbumItem> albumList = getAllAlbums();
            if (getAlbumByName(albumList, albumName) == null) {
                albumList.add(album);
            }
            albums = albumList;
            albumsAdapter.setAlbumList(albumList);
            albumsAdapter.notifyDataSetChanged();
            showToast("Album created successfully");

        }
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void filterAlbums(String searchQuery) {
        try {
            Global.printLog("TAG", "filterAlbums: ");
            ArrayList<AlbumItem> filteredAlbums = new ArrayList<>();
            if (TextUtils.isEmpty(searchQuery)) {
                isSearchActive = false;
                filteredAlbums.addAll(albums);
            } else {
                isSearchActive = true;
                for (AlbumItem album : albums) {
                    if (album.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
                        filteredAlbums.add(album);
                    }
                }
            }
            albumsAdapter.setAlbumList(filteredAlbums);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one query over all external images, sorted newest modification first, and groups rows
     * by bucket name in first-seen order. Albums are therefore ordered by their newest image, and
     * each album's first path, which is also its cover, is its newest image. A detached fragment
     * has a null context, so the exception is caught and the empty list is returned.
     */
    public List<AlbumItem> getAllAlbums() {
        List<AlbumItem> albums = new ArrayList<>();

        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            String[] projection = {
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED
            };
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

            try {
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        sortOrder);

                // An empty table makes moveToFirst false and leaves the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        if (isValidAlbumName(albumName)) {
                            AlbumItem album = getAlbumByName(albums, albumName);
                            if (album == null) {
                                // Album doesn't exist, create a new AlbumItem
                                album = new AlbumItem(albumName, imagePath, new ArrayList<>());
                                album.setName(albumName);
                                albums.add(album);
                            }

                            // The first row of each album is also its cover, and it is added here
                            // as a path too.
                            album.getImagePaths().add(imagePath);
                        }

                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < albums.size(); i++) {
                Global.printLog("TAG", "ALBUMNAME____" + albums.get(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return albums;
    }

    /**
     * Does nothing until onCreateView has built the adapter.
     */
    public void openClickedAlbum() {
        if (albumsAdapter != null)
            albumsAdapter.getNextActivty();

    }

    public boolean isSearchActive() {
        try {
            return isSearchActive;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        // Publishes this instance for getInstance and the other screens.
        albumFragment = this;
        recyclerView = view.findViewById(R.id.alm_recyclerView);
        alm_loading = view.findViewById(R.id.alm_loading);
        lowerLayerLayout = view.findViewById(R.id.lowerLayerLayout);
        album_delete = view.findViewById(R.id.album_delete);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        album_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AlbumItem> selectedAlbums = albumsAdapter.getSelectedAlbumList();
                // Above Q (API 29) the system delete request is used; at Q and below, the confirm
                // dialog deletes files directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    deleteAlbumsAPI29(selectedAlbums);
                } else {
                    deleteSelectedAlbums();

                }
            }
        });
        ArrayList<AlbumItem> albumList = new ArrayList<>();
        // The adapter starts empty and is filled by the task below; its action-mode callbacks show
        // and hide the bottom delete bar.
        albumsAdapter = new AlbumsAdapter(albumList, getContext(), lowerLayerLayout, new AlbumsAdapter.ActionModeListener() {
            @Override
            public void onActionModeStarted() {
                lowerLayerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onActionModeFinished() {
                lowerLayerLayout.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.setAdapter(albumsAdapter);
        // Together with onResume this starts two loads for the first display, and each one
        // replaces the list when it finishes.
        new LoadAlbumsTask().execute();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            new LoadAlbumsTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs getAllAlbums in the background, then on the main thread hides the loading view and
     * replaces both albums and the adapter list with the result. Each finished task overwrites the
     * result of the previous one.
     */
    public class LoadAlbumsTask extends AsyncTask<Void, Void, List<AlbumItem>> {
        private LoadAlbumsTask() {
        }

        @Override
        public List<AlbumItem> doInBackground(Void... voids) {
            Global.printLog("TAG", "doInBackground: Album");
            return getAllAlbums();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onPostExecute(List<AlbumItem> loadedAlbums) {
            super.onPostExecute(loadedAlbums);
            Global.printLog("TAG", "onPostExecute: Album");
            alm_loading.setVisibility(View.GONE);
            albums = loadedAlbums;
            albumsAdapter.setAlbumList(loadedAlbums);
            albumsAdapter.notifyDataSetChanged();
        }
    }


}
