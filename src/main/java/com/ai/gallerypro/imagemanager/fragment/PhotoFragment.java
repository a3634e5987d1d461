/*
 * Shows the device's images in a pull-to-refresh grid, either by day with a header row above each
 * day or by month in three columns, as chosen by the saved sort preference. Each load runs on an
 * AsyncTask: it queries GalleryHelper on a worker thread, sorts the result, inserts header items
 * into the list, and then hands the list to an adapter on the main thread. onCreateView, onResume
 * and the refresh gesture all start such a load. allImages is the shared display list: the
 * adapters show it and deletions filter it in place. Selecting images brings up a bottom bar whose
 * share and delete buttons act on the adapter's selection, with deletion taking a different path
 * on releases newer than Q.
 */
package com.ai.gallerypro.imagemanager.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.os.Bundle;
import android.provider.MediaStore;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ai.gallerypro.imagemanager.activity.DialogClickListener;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.ImageAdapter;
import com.ai.gallerypro.imagemanager.adapter.ImageMonthAdapter;
import com.ai.gallerypro.imagemanager.helper.GalleryHelper;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.ai.gallerypro.imagemanager.utils.DateUtils;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.views.FastScrollRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PhotoFragment extends Fragment {
    /**
     * Set to the newest instance each time a view is created and returned by getInstance, so other
     * classes can call into the live fragment.
     */
    public static PhotoFragment photoFragment;
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment starts. It receives the outcome of the system delete request that
     * deleteImagesAPI29 launches.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only an approved request shows the toast and drops the images from the grid; a
            // declined request changes nothing.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The deletion was approved
                Toast.makeText(getContext(), "Image deleted.", Toast.LENGTH_SHORT).show();
                removeDeletedImagesFromDateWiseList(deleteRequestImages);

            }
        }
    });
    /**
     * Display list with image items and header items interleaved. Each finished load replaces it
     * and deletions filter it in place; it is null until the first load completes.
     */
    List<ImageItem> allImages;
    /**
     * Items of the pending MediaStore delete request, kept here so the result callback knows what
     * to remove.
     */
    private List<ImageItem> deleteRequestImages = new ArrayList<>();
    ImageAdapter imageAdapter;
    ImageMonthAdapter imageMonthAdapter;
    /**
     * Column count of the date grid, read from preferences and changed through updateGridLayout;
     * the month grid does not use it.
     */
    private int numColumns;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        photoFragment=this;
        photo_recyclerView=view.findViewById(R.id.photo_recyclerView);
        photo_loading=view.findViewById(R.id.photo_loading);
        photo_lowerLayerLayout = view.findViewById(R.id.photo_lowerLayerLayout);
        photo_selcted_share = view.findViewById(R.id.photo_selcted_share);
        photo_selcted_delete = view.findViewById(R.id.photo_selcted_delete);
        refresh_data=view.findViewById(R.id.refresh_data);

        // Pull-to-refresh reloads through the path of the saved sort preference.
        refresh_data.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadBySortPreference();
            }
        });

        // Both preference readers fall back to 3 columns and "date" when the key is missing or the
        // read fails. A sort value other than date or month starts no load here, but onResume
        // later loads the date view for it.
        numColumns = getSelectedColumnsFromPreferences();
        String sortpref = getSortPreference();
        if(sortpref.isEmpty())
            sortpref = "date";
        if ("date".equals(sortpref)) {
            updateImagesByDate();
        } else if ("month".equals(sortpref)) {
            updateImagesByMonth();
        }



        // This adapter replaces the one updateImagesByDate just built and attached. The pending
        // load reads the imageAdapter field only when it finishes, so its data lands in this
        // adapter. In month mode, the grid set up here is swapped for the month adapter once that
        // load finishes.
        imageAdapter = new ImageAdapter(getContext(), allImages, numColumns, new ImageAdapter.ActionModeListener() {
            @Override
            public void onActionModeStarted() {
                photo_lowerLayerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onActionModeFinished() {
                photo_lowerLayerLayout.setVisibility(View.INVISIBLE);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numColumns);
        // Header rows take the whole row. For example, with 4 columns a header spans 4 and each
        // image spans 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return imageAdapter.getItemViewType(position) == ImageAdapter.VIEW_TYPE_HEADER ? numColumns : 1;
            }
        });



        photo_recyclerView.setLayoutManager(layoutManager);
        photo_recyclerView.setAdapter(imageAdapter);


        photo_selcted_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSelectedImages();
            }
        });

        photo_selcted_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                List<ImageItem> selectedImages = imageAdapter.getSelectedImages();
                // Levels above Q use the MediaStore delete request, where the system asks the
                // user. Older levels show this fragment's own confirmation dialog and delete the
                // files directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                    deleteImagesAPI29(selectedImages);
                else
                    deleteSelectedImages();
            }
        });
        return view;
    }

    /**
     * In date view, swaps in a new layout manager and reattaches the same adapter. The span lookup uses the
     * numColumns parameter, so headers stay full width at the new column count.
     */
    public void updateGridLayout(int numColumns) {
        try {
            this.numColumns = numColumns;
            imageAdapter.setNumColumns(numColumns);
            // The month grid keeps its 3 columns and stays shown; the date grid takes the new
            // count when it is shown again.
            if (imageMonthAdapter != null && photo_recyclerView.getAdapter() == imageMonthAdapter)
                return;

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numColumns);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return imageAdapter.getItemViewType(position) == ImageAdapter.VIEW_TYPE_HEADER ? numColumns : 1;
                }
            });
            photo_recyclerView.setLayoutManager(layoutManager);
            photo_recyclerView.setAdapter(imageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the date grid around a new adapter fed the current list, then starts a fresh load
     * that replaces its data when done. The bottom bar is hidden with GONE here, which frees its
     * space, while the adapter made in onCreateView uses INVISIBLE.
     */
    public void updateImagesByDate() {
        try {
            Global.printLog("TAG", "updateImagesByDate: ");
            imageAdapter = new ImageAdapter(getContext(), allImages, numColumns, new ImageAdapter.ActionModeListener() {
                @Override
                public void onActionModeStarted() {
                    photo_lowerLayerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onActionModeFinished() {
                    photo_lowerLayerLayout.setVisibility(View.GONE);
                }
            });
            // The saved column count applies here too, and header rows span all columns.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numColumns);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return imageAdapter.getItemViewType(position) == ImageAdapter.VIEW_TYPE_HEADER ? numColumns : 1;
                }
            });
            photo_recyclerView.setLayoutManager(layoutManager);
            photo_recyclerView.setAdapter(imageAdapter);
            loadAndSortImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts the month load; the month adapter and its grid are built once that load
     * finishes.
     */
    public void updateImagesByMonth()
    {
        try{
            Global.printLog("TAG", "updateImagesByMonth: ");
            loadAndSortImagesmonth();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Date-view load: queries all images, sorts them newest first and interleaves day headers.
     * Back on the main thread it stores the list, pushes it to the current imageAdapter and stops
     * the refresh spinner.
     */
    private void loadAndSortImages() {
        new AsyncTask<Void, Void, List<ImageItem>>() {
            boolean isListUpdated = false;

            @Override
            protected void onPreExecute() {
                if(isListUpdated)
                    photo_loading.setVisibility(View.VISIBLE);
            }
            @Override
            protected List<ImageItem> doInBackground(Void... voids) {
                List<ImageItem> images = GalleryHelper.getAllImages(getActivity());
                // newest first
                Collections.sort(images, new ImageItemComparator(1));
                addHeaderItems(images);
                isListUpdated = !images.equals(images);
                return images;
            }

            @Override
            protected void onPostExecute(List<ImageItem> images) {
                photo_loading.setVisibility(View.GONE);
                // Each finished load reassigns this field, so a deletion filters the list from the
                // latest finished load.
                allImages = images;
                imageAdapter.updateData(images);
                refresh_data.setRefreshing(false);
            }

        }.execute();
    }

    /**
     * Month-view load. Unlike the date path, each finish builds a new ImageMonthAdapter and a
     * fixed 3-column grid, so imageMonthAdapter belongs to the latest month load.
     */
    private void loadAndSortImagesmonth() {
        try {
            new AsyncTask<Void, Void, List<ImageItem>>() {

                @Override
                protected void onPreExecute() {
                    photo_loading.setVisibility(View.VISIBLE);
                }

                @Override
                protected List<ImageItem> doInBackground(Void... voids) {
                    List<ImageItem> images = GalleryHelper.getAllImages(getContext());
                    // newest month first: compare by year, then by month
                    Collections.sort(images, new ImageItemComparator(0));
                    addMonthItem(images);
                    return images;
                }

                @Override
                protected void onPostExecute(List<ImageItem> images) {
                    photo_loading.setVisibility(View.GONE);
                    allImages = images;
                    imageMonthAdapter = new ImageMonthAdapter(getContext(), allImages);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Month headers span all 3 columns; images take 1 each.
                            return imageMonthAdapter.getItemViewType(position) == ImageMonthAdapter.VIEW_TYPE_HEADER ? 3 : 1;
                        }
                    });
                    photo_recyclerView.setLayoutManager(layoutManager);
                    photo_recyclerView.setAdapter(imageMonthAdapter);
                    refresh_data.setRefreshing(false);
                }

            }.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Newest first (ImageItemComparator kind 1). */
    static int compareDateWise(ImageItem image1, ImageItem image2) {
        // The arguments are swapped in compareTo, so the later date gives a negative result and
        // sorts first.
        return image2.getDateTaken().compareTo(image1.getDateTaken());
    }

    /** Newest month first, by year, then by month (ImageItemComparator kind 0). */
    static int compareMonthWise(ImageItem image1, ImageItem image2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(image1.getDateTaken());
        cal2.setTime(image2.getDateTaken());

        // The arguments are swapped, so the later year or month sorts first. For example, in the
        // same year with image1 at month index 5 and image2 at 2, compare(2, 5) is -1 and image1
        // goes first. Two images in the same month return 0, so their order within the month is
        // left to the sort.
        int yearComparison = Integer.compare(cal2.get(Calendar.YEAR), cal1.get(Calendar.YEAR));
        if (yearComparison == 0) {
            return Integer.compare(cal2.get(Calendar.MONTH), cal1.get(Calendar.MONTH));
        }
        return yearComparison;
    }

    /**
     * Rewrites the sorted list in place, inserting a header item (empty path, date of its group)
     * before each run of same-day images. For example, images from days A, A, B become header A,
     * A, A, header B, B. The new list is built before images is cleared, so an exception mid-way
     * leaves the caller's list as it was. An empty list returns untouched.
     */
    final void addHeaderItems(List<ImageItem> images) {
        try {
            Global.printLog("TAG", "addHeaderItems: ");
            if (images.isEmpty()) {
                return;
            }

            List<ImageItem> newItems = new ArrayList<>();

            for (int i = 0; i < images.size(); i++) {
                Date dateTaken = images.get(i).getDateTaken();

                // Add a header if it's the first image or the date differs from the previous image
                if (i == 0 || !DateUtils.isSameDay(dateTaken, images.get(i - 1).getDateTaken())) {
                    newItems.add(new ImageItem("", dateTaken, true));
                }

                // Add the image item (make sure it's not marked as a header here)
                ImageItem item = images.get(i);
                item.setHeader(false);
                newItems.add(item);
            }

            // Clear the original list and set it with the newly constructed list
            images.clear();
            images.addAll(newItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rewrite as addHeaderItems, but it groups by calendar month and year. An image with a
     * null date never matches its neighbour, so it gets a header of its own.
     */
    final void addMonthItem(List<ImageItem> images) {
        try {
            Global.printLog("TAG", "addMonthItem: ");
            if (images.isEmpty()) {
                return;
            }

            List<ImageItem> newItems = new ArrayList<>();

            for (int i = 0; i < images.size(); i++) {
                Date dateTaken = images.get(i).getDateTaken();

                // Add a header if it's the first image or if the month differs from the previous image
                if (i == 0 || !isSameMonthAndYear(dateTaken, images.get(i - 1).getDateTaken())) {
                    newItems.add(new ImageItem("", dateTaken, true));
                }

                // Add the image item (make sure it's not marked as a header here)
                ImageItem item = images.get(i);
                item.setHeader(false);
                newItems.add(item);
            }

            // Clear the original list and set it with the newly constructed list
            images.clear();
            images.addAll(newItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Convert Date to Calendar and compare year and month
    private boolean isSameMonthAndYear(Date date1, Date date2) {
        try {
            Global.printLog("TAG", "isSameMonthAndYear: ");
            if (date1 == null || date2 == null) {
                return false;
            }
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            cal1.setTime(date1);
            cal2.setTime(date2);

            // Both fields must match, so the same month in different years still gives separate
            // groups.
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps each selected path to its MediaStore content Uri, skipping paths with no MediaStore
     * row. It then builds a system delete request for those Uris and launches it through
     * deleteResultLauncher. The grid is updated only in the callback, after the user approves.
     */
    private void deleteImagesAPI29(List<ImageItem> selectedImages) {
        try {
            // Convert each image path to a content URI and ask MediaStore to delete them
            ArrayList<Uri> urisToModify = new ArrayList<>();

            for (ImageItem imageItem : selectedImages) {
                Uri imageUri = getImageContentUri(imageItem.getImageUrl());

                if (imageUri != null) {
                    urisToModify.add(imageUri);
                }
            }
            ContentResolver resolver = requireContext().getContentResolver();

            IntentSender deleteIntentSender = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent deleteIntent = MediaStore.createDeleteRequest(resolver, urisToModify);
                deleteIntentSender = deleteIntent.getIntentSender();
            }
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(deleteIntentSender).build();

            // Selection mode is closed and the bottom bar hidden before the system dialog opens.
            if (ImageAdapter.actionMode != null) {
                ImageAdapter.actionMode.finish();
                photo_lowerLayerLayout.setVisibility(View.GONE);
            }

            // Stored before launch, since the result callback reads this field rather than
            // receiving the list.
            deleteRequestImages = selectedImages;
            deleteResultLauncher.launch(intentSenderRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters allImages in place with the list's contains check, keeping header items and any
     * image not in deletedImages, then redraws through imageAdapter. A null or empty list is left
     * alone.
     */
    private void removeDeletedImagesFromDateWiseList(List<ImageItem> deletedImages) {
        try {
            if (allImages != null && !allImages.isEmpty()) {
                List<ImageItem> updatedList = new ArrayList<>();

                // Add only those images to the updated list which are not in the deletedImages list
                for (ImageItem imageItem : allImages) {
                    if (!deletedImages.contains(imageItem)) {
                        updatedList.add(imageItem);
                    }
                }

                // Clearing and refilling the same list object, rather than assigning updatedList,
                // means any holder of this reference, getImageItems callers included, sees the
                // change.
                allImages.clear();
                allImages.addAll(updatedList);

                // Notify the adapter about the changes
                imageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation path for older releases. An empty selection shows nothing; otherwise a custom
     * dialog opens whose Delete button runs performDelete before dismissing.
     */
    private void deleteSelectedImages()
    {
        try {

            List<ImageItem> selectedImages = imageAdapter.getSelectedImages();

            if (!selectedImages.isEmpty()) {
                View dialogView = getLayoutInflater().inflate(R.layout.confirm_delete_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog);
                builder.setView(dialogView);

                Button buttonDelete = dialogView.findViewById(R.id.btnDelete);
                Button buttonCancel = dialogView.findViewById(R.id.btnCancel);

                AlertDialog alertDialog = builder.create();

                buttonDelete.setOnClickListener(v -> {
                    performDelete(selectedImages);
                    alertDialog.dismiss();
                });

                buttonCancel.setOnClickListener(new DialogClickListener(alertDialog, 1));
                alertDialog.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Closes the confirm dialog without deleting (also the target of DialogClickListener).
     */
    public static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Deletes each file directly and broadcasts a media-scanner request for each path that was
     * removed, so the media index drops the entry. A toast reports each outcome; items with a null
     * path are skipped without one.
     */
    private void performDelete(List<ImageItem> deletedImages) {
        try
        {
            for (ImageItem imageItem : deletedImages)
            {
                String imageUrl = imageItem.getImageUrl();
                if (imageUrl != null) {
                    File fileToDelete = new File(imageUrl);

                    if (fileToDelete.exists() && fileToDelete.delete()) {
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScannerIntent.setData(Uri.fromFile(fileToDelete));
                        requireContext().sendBroadcast(mediaScannerIntent);
                        Toast.makeText(requireContext(), "Delete Success...", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(requireContext(), "Deletion failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // The grid is then filtered and selection mode ended, and the bottom bar is hidden
            // even when no action mode was active.
            removeDeletedImagesFromDateWiseList(deletedImages);

            if (ImageAdapter.actionMode != null) {
                ImageAdapter.actionMode.finish();
            }
            photo_lowerLayerLayout.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Finds the image's row by matching its DATA column to the absolute path, then builds the
     * content Uri from its _ID; for example, id 42 gives EXTERNAL_CONTENT_URI with /42 appended.
     * Returns null when no row matches or the column lookup throws IllegalArgumentException; other
     * exceptions reach the caller.
     */
    private Uri getImageContentUri(String imageUrl) {

        try {
            // Look up the MediaStore content Uri for the file path
            File file = new File(imageUrl);
            String[] projection = {MediaStore.Images.Media._ID};
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = {file.getAbsolutePath()};

            // try-with-resources closes the cursor on every return path.
            try (Cursor cursor = getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shares the selection through a chooser, with one content Uri per file from this app's
     * FileProvider, whose authority is the package name plus ".provider".
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the Uris. getUriForFile throws
     * for a file outside the provider's configured paths, and the catch then shares nothing.
     */
    private void shareSelectedImages() {
        try
        {
            List<ImageItem> selectedImages = imageAdapter.getSelectedImages();

            Global.printLog("TAG", "selectedImages: "+selectedImages.size());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");

            ArrayList<Uri> imageUris = new ArrayList<>();

            for (ImageItem imageItem : selectedImages)
            {
                File imageFile = new File(imageItem.getImageUrl());
                Uri imageUri = FileProvider.getUriForFile(requireContext(), requireContext().getApplicationContext().getPackageName() + ".provider", imageFile);
                Global.printLog("TAG", "imageUri: "+imageUri.getPath());
                imageUris.add(imageUri);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns null until a view has been created, and after that the last instance that created
     * one.
     */
    public static PhotoFragment getInstance(){

        return photoFragment;
    }


    private int getSelectedColumnsFromPreferences() {
        try
        {
            // requireContext throws when the fragment is not attached, and the catch then yields
            // the same default of 3.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            return sharedPreferences.getInt("selectedColumns", 3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 3;
    }

    private String getSortPreference() {


        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            return sharedPreferences.getString("sort_type", "date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "date";
    }


    /**
     * View fields bound in onCreateView; the loads use them from onPostExecute on the main thread.
     */
    SwipeRefreshLayout refresh_data;
    FastScrollRecyclerView photo_recyclerView;
    LinearLayout photo_loading;

    /**
     * Does nothing until the date adapter has been built.
     */
    public void openClickedPhoto() {

        if (imageAdapter != null)
        {
              imageAdapter.getPhotoActivty();

        }

    }
    /**
     * Does nothing until a month load has built its adapter.
     */
    public void openClickedMonthPhoto() {

        if (imageMonthAdapter != null)
        {
            imageMonthAdapter.getphotoActivty();

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid is queried again each time the fragment comes back.
        reloadBySortPreference();
    }

    /** Reloads through the path of the saved sort preference, so month view stays month view. */
    private void reloadBySortPreference() {
        if ("month".equals(getSortPreference())) loadAndSortImagesmonth(); else loadAndSortImages();
    }

    private LinearLayout photo_lowerLayerLayout;
    private LinearLayout photo_selcted_share;
    private LinearLayout photo_selcted_delete;

    /**
     * Returns the live display list, header items included, or null before the first load
     * finishes.
     */
    public List<ImageItem> getImageItems() {
        try {
            return allImages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
