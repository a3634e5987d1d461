/*
 * Shows the device's videos from MediaStore in a three-column grid and lets the user share or
 * delete a selection made through the adapter's action mode. onCreateView binds the views and
 * builds the adapter over the shared videos list. On the first creation it also starts
 * LoadVideosTask, which queries MediaStore off the main thread and refills that list in place.
 * Deletion depends on the SDK level: from API 30 a system delete request reports its result to
 * deleteResultLauncher, and below that an in-app dialog leads to direct file deletion. The list is
 * then pruned in place and the adapter is notified.
 */
package com.ai.gallerypro.imagemanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.VideoAdapter;
import com.ai.gallerypro.imagemanager.model.VideoItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.views.FastScrollRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    /**
     * Set to the latest instance in onCreateView, so getInstance returns null until some
     * VideoFragment has created its view.
     */
    public static VideoFragment videoFragment;
    FastScrollRecyclerView recyclerView;
    VideoAdapter videoAdapter;
    List<VideoItem> videoItems = new ArrayList<>();
    /**
     * Stays null until the first onCreateView. After that it is the same list object the adapter
     * displays, and LoadVideosTask, deleteVideoBelow29 and removeDeletedVideoFromList all change
     * it in place.
     */
    List<VideoItem> videos;
    LinearLayout videoselcted_share, videoselcted_delete, video_loading;
    /**
     * The share/delete bar, made visible and invisible by the adapter's action-mode callbacks.
     */
    private LinearLayout video_lowerLayerLayout;
    /**
     * The videos of the pending system delete request, removed from the list once it succeeds.
     */
    List<VideoItem> pendingDeleteVideos = new ArrayList<>();
    /**
     * Registered during field initialization, while the fragment is constructed, because
     * registerForActivityResult must be called before the fragment is created.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            result -> {
                // Only success is reported and removes the rows. A cancelled or refused request
                // shows nothing and keeps them.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Toast.makeText(getContext(), "Video deleted.", Toast.LENGTH_SHORT).show();
                    removeDeletedVideoFromList(pendingDeleteVideos);
                }
            });

    /**
     * May return null, and after a view is recreated it returns whichever instance created a view
     * last.
     */
    public static VideoFragment getInstance() {
        return videoFragment;
    }

    /**
     * Called only on SDK 30 and above, where MediaStore.createDeleteRequest exists. The system
     * shows its own confirmation, and its result drives the toast and the removal of the rows.
     */
    private void deleteSelectedVideosAPI29() {
        Global.printLog("TAG", "deleteSelectedVideosAPI29++::");
        try {
            // getSelectedVideoList returns only the items marked selected; the loop checks the mark again.
            List<VideoItem> selectedVideos = videoAdapter.getSelectedVideoList();
            Global.printLog("TAG", "selectedVideos++::" + selectedVideos.size());
            // Paths with no MediaStore row give a null URI and are skipped, so this list can be
            // shorter than the selection, while pendingDeleteVideos still holds every selected
            // item.
            ArrayList<Uri> uris = new ArrayList<>();
            for (VideoItem videoItem : selectedVideos) {
                if (videoItem.isSelected()) {
                    Uri mediaUri = getVideoContentUri(videoItem.getVideoPath());
                    if (mediaUri != null) {
                        uris.add(mediaUri);
                    }
                }
            }
            // If any step in this block throws, the catch shows "Deletion failed", and action mode
            // stays open because finishActionMode is never reached.
            IntentSender intentSender = MediaStore.createDeleteRequest(getContext().getContentResolver(), uris)
                    .getIntentSender();
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
            // Stored before launching so that the result callback prunes exactly this selection.
            pendingDeleteVideos = selectedVideos;
            deleteResultLauncher.launch(intentSenderRequest);
            // Action mode ends right away, before the user answers the system dialog, and the rows
            // are pruned only later in the callback.
            videoAdapter.finishActionMode();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Deletion failed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Path for levels below API 30. An empty selection shows nothing, and the confirmation
     * dialog's delete button performs the removal.
     */
    private void deleteSelectedVideos() {
        Global.printLog("TAG", "deleteSelectedVideos+_+_+____");
        try {
            List<VideoItem> selectedVideos = videoAdapter.getSelectedVideoList();
            Global.printLog("TAG", "selectedVideos ::" + selectedVideos.size());
            if (!selectedVideos.isEmpty()) {
                LayoutInflater inflater = getLayoutInflater();
                @SuppressLint("InflateParams")
                View dialogView = inflater.inflate(R.layout.confirm_delete_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
                builder.setView(dialogView);
                Button btnDelete = dialogView.findViewById(R.id.btnDelete);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                AlertDialog alertDialog = builder.create();
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs synchronously on the main thread before the dialog closes.
                        deleteVideoBelow29();
                        alertDialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Deletes each selected file directly through java.io.File. A null path is skipped silently,
     * and every other item shows its own toast, either "Video deleted." or "Deletion failed" when
     * the file is missing or delete returns false.
     */
    private void deleteVideoBelow29() {
        Global.printLog("TAG", "albmSelectedperformDelete:::");
        List<VideoItem> selectedVideos = videoAdapter.getSelectedVideoList();
        Global.printLog("TAG", "selectedVideoUrls: " + selectedVideos.size());

        try {
            for (VideoItem video : selectedVideos) {
                String filePath = video.getVideoPath();
                if (filePath != null) {
                    File videoFile = new File(filePath);
                    Global.printLog("TAG", "imageFile: " + videoFile);
                    boolean isDeleted = false;
                    if (videoFile.exists()) {
                        isDeleted = videoFile.delete();
                    }
                    if (isDeleted) {
                        Global.printLog("TAG", "imageFile: if... ");
                        // Notify the media scanner to remove the deleted file from the gallery
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The file URI tells the media scanner to refresh its entry for the path,
                        // so the gallery index drops the removed file.
                        mediaScanIntent.setData(Uri.fromFile(videoFile));
                        requireContext().sendBroadcast(mediaScanIntent);
                        // Removes the first entry equal to a VideoItem built from the path and an
                        // empty name; which fields take part depends on VideoItem equality.
                        videos.remove(new VideoItem(filePath, ""));
                        Toast.makeText(getContext(), "Video deleted.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Deletion failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Prunes every item of the selection from videos, including any whose deletion failed,
            // then notifies the adapter.
            removeDeletedVideoFromList(selectedVideos);
            videoAdapter.finishActionMode();
        } catch (Exception e) {
            // Failures are rethrown unchecked, so they propagate out of the dialog's click
            // handler.
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds the MediaStore _ID whose DATA column equals the exact path and appends it to the
     * collection URI; for example, id 42 gives EXTERNAL_CONTENT_URI followed by /42. Returns null
     * when no row matches or the query throws.
     */
    private Uri getVideoContentUri(String filePath) {
        try {
            Uri videoCollectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media._ID};
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = {filePath};
            Cursor cursor = requireContext().getContentResolver().query(videoCollectionUri, projection, selection, selectionArgs, null);

            // If several rows match, only the first one is used.
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range") long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                cursor.close();
                return ContentUris.withAppendedId(videoCollectionUri, videoId);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null; // Video asset with the given path not found
    }

    /**
     * Runs on LoadVideosTask's background thread and returns items newest first by DATE_ADDED. If
     * the query or a row read throws, the error is logged and whatever was collected so far is
     * returned, which may be an empty list.
     */
    private List<VideoItem> getVideosFromGallery() {
        List<VideoItem> videoList = new ArrayList<>();
        try {
            Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
            String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
            // try-with-resources closes the cursor on every exit.
            try (Cursor cursor = getContext().getContentResolver().query(
                    collection,
                    projection,
                    null,
                    null,
                    sortOrder)) {
                // A null cursor or an empty result leaves the list empty.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            @SuppressLint("Range") String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            @SuppressLint("Range") String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                            VideoItem video = new VideoItem(videoPath, displayName);
                            videoList.add(video);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoList;
    }

    /**
     * doInBackground runs the query off the main thread, and onPostExecute applies the result on
     * the main thread.
     */
    private void loadVideosFromGallery() {
        new LoadVideosTask().execute();
    }

    /**
     * Rebuilds videos in place rather than replacing it, because the adapter was given this
     * same list object. Matching uses VideoItem equality.
     */
    private void removeDeletedVideoFromList(List<VideoItem> selectedVideos) {
        Global.printLog("TAG", "removeDeletedVideoFromList++::");
        try {
            // With a null or empty videos list nothing changes and the adapter is not notified.
            if (videos != null && !videos.isEmpty()) {
                List<VideoItem> updatedList = new ArrayList<>();
                Global.printLog("TAG", "updatedList++::" + updatedList.size());
                for (VideoItem video : videos) {
                    // Matching relies on VideoItem equality, and contains scans the whole
                    // selection for each video.
                    if (!selectedVideos.contains(video)) {
                        updatedList.add(video);
                    }
                }
                // Clearing and refilling keeps the list object the adapter holds, so
                // notifyDataSetChanged shows the new contents.
                videos.clear();
                videos.addAll(updatedList);
                videoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the selected files through FileProvider content URIs built with the package name plus
     * ".provider" as the authority. If a file is not covered by that provider, the exception is
     * caught and logged, and no chooser appears. With no URIs, nothing is started.
     */
    private void shareSelectedVideos() {
        try {
            List<VideoItem> listSelectedVideo = videoAdapter.getSelectedVideoList();
            ArrayList<Uri> uris = new ArrayList<>();

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("video/*");

            for (VideoItem selectedVideo : listSelectedVideo) {
                if (selectedVideo.isSelected()) {
                    String videoPath = selectedVideo.getVideoPath();
                    File videoFile = new File(videoPath);
                    // Get the content URI for the video file using FileProvider
                    Uri contentUri = FileProvider.getUriForFile(requireContext(), getContext().getPackageName() + ".provider", videoFile);
                    uris.add(contentUri);
                }
            }
            if (!uris.isEmpty()) {
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // setFlags replaces any earlier flags and grants the receiving app read access to
                // the URIs.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share videos"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until onCreateView has created the adapter; otherwise it delegates to the
     * adapter.
     */
    public void openClickedVideo() {
        if(videoAdapter!=null) {
            videoAdapter.getVideoactivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Publishes this instance for getInstance each time a view is created.
        videoFragment = this;
        recyclerView = view.findViewById(R.id.video_recyclerview);
        video_loading = view.findViewById(R.id.video_loading);

        video_lowerLayerLayout = view.findViewById(R.id.video_lowerLayerLayout);
        videoselcted_share = view.findViewById(R.id.videoselcted_share);
        videoselcted_delete = view.findViewById(R.id.videoselcted_delete);

        videoselcted_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSelectedVideos();
            }
        });
        videoselcted_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Build.VERSION_CODES.R is API 30, the first level where
                // MediaStore.createDeleteRequest exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteSelectedVideosAPI29();
                } else {
                    deleteSelectedVideos();
                }
            }
        });

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // videos outlives the view, so the gallery is queried once per fragment instance.
        // Recreated views reuse the loaded list.
        if (videos == null) {
            videos = new ArrayList<>();
            loadVideosFromGallery();
        }

        // The adapter shares videos. It is assigned before onCreateView returns, so it exists
        // when the async task's onPostExecute later notifies it.
        videoAdapter = new VideoAdapter(getContext(), videos, video_lowerLayerLayout, new VideoAdapter.ActionModeListener() {
            @Override
            public void onActionModeStarted() {
                video_lowerLayerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onActionModeFinished() {
                // INVISIBLE rather than GONE keeps the bar's space, so the grid does not shift
                // when the selection ends.
                video_lowerLayerLayout.setVisibility(View.INVISIBLE);
            }

        });
        recyclerView.setAdapter(videoAdapter);

        return view;
    }


    /**
     * Inner, non-static task, so it reads the fragment's fields when it finishes rather than when
     * it starts.
     */
    public class LoadVideosTask extends AsyncTask<Void, Void, List<VideoItem>> {
        /**
         * Private constructor: only VideoFragment can create the task.
         */
        private LoadVideosTask() {
        }

        @Override
        public List<VideoItem> doInBackground(Void... voids) {
            return getVideosFromGallery();
        }

        @Override
        public void onPostExecute(List<VideoItem> loadedVideos) {
            super.onPostExecute(loadedVideos);
            // Refills the shared list in place on the main thread. Because the adapter and loading
            // view fields are read now, they belong to the most recently created view even if the
            // view was recreated during loading.
            VideoFragment.this.videos.clear();
            VideoFragment.this.videos.addAll(loadedVideos);
            VideoFragment.this.video_loading.setVisibility(View.GONE);
            videoAdapter.notifyDataSetChanged();
        }
    }

}
