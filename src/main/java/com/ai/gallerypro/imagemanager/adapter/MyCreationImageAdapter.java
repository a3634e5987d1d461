/*
 * Shows saved image files, given as path strings, in a grid, and lets the user open, share or
 * delete each one. onBindViewHolder loads each path with Glide and wires three listeners per row.
 * Opening copies every path into FullalbumImageActivity's static list and passes the tapped index.
 * Deleting goes through a confirm dialog, then either a MediaStore delete request (Android 11 and
 * up), built from a URI found by getImageContentUri, or a direct file delete. A successful path
 * removes the path from imagePaths and notifies the removal.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.DispatchingClickListener;
import com.ai.gallerypro.imagemanager.activity.FullalbumImageActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.ArrayList;

public class MyCreationImageAdapter extends RecyclerView.Adapter<MyCreationImageAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is stored as given, so removals made here also change the caller's list.
     */
    private ArrayList<String> imagePaths;

    public MyCreationImageAdapter(Context context, ArrayList<String> imagePaths) {
        Log.e("TAG", "MyCreationImageAdapter enter=== " );

        this.context = context;
        this.imagePaths = imagePaths;

    }

    /**
     * Looks up the MediaStore URI for the path; if none matches, nothing is requested or removed.
     */
    private void deletecreationImageAPI29(final String imagePath, final int position) {
        final ArrayList<Uri> deleteUris = new ArrayList<>();
        Uri imageUri = getImageContentUri(imagePath);
        if (imageUri != null) {
            deleteUris.add(imageUri);
            ContentResolver contentResolver = context.getContentResolver();
            IntentSender intentSender = null;

            // createDeleteRequest needs Android 11, which onDeleteClick checks before calling this
            // method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intentSender = MediaStore.createDeleteRequest(contentResolver, deleteUris).getIntentSender();
            }

            // context must be an Activity here, since it is cast to launch the system request with
            // request code 1001.
            try {
                ((Activity) context).startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0);
                // Remove the item from the list
                imagePaths.remove(position);
                notifyItemRemoved(position);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing changes in the list when the file is missing or delete returns false.
     */
    private void deletecreationImageBelowAPI29(final String imagePath,final int position) {
        File file = new File(imagePath);
        if (file.exists()) {
            if (file.delete()) {
                // The scan broadcast for the deleted path lets the media index drop its entry.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                // After deleting, remove the item from the list
                imagePaths.remove(position);
                notifyItemRemoved(position);
            }

        }
    }

    /**
     * Queries the images collection for a row whose DATA column equals the absolute path and
     * builds a content URI from that row's _ID.
     */
    private Uri getImageContentUri(String absPath) {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(baseUri, new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[] {absPath}, null);

        // Only the first matching row is used; the cursor is closed on both the found and
        // not-found paths.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return ContentUris.withAppendedId(baseUri, id);
        }
        if (cursor != null) {
            cursor.close();
        }

        // Null means no row matched, and the caller then skips deletion.
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // One layout serves every row, since the adapter has a single view type.
        View view = inflater.inflate(R.layout.mycreation_imgitem, parent, false);
        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String imagePath = imagePaths.get(position);
        // dontAnimate turns off Glide's transition when the image is shown, so it appears without
        // a fade as rows are recycled.
        Glide.with(context)
                .load(imagePath).centerCrop().dontAnimate()
                .into(holder.mycreat_imgs);

        // The path is captured at bind time; open and delete take the row's position at the tap,
        // since notifyItemRemoved moves the rows below a deleted one without binding them again.
        holder.itemView.setOnClickListener(view -> onOpenClick(holder.getAdapterPosition(), view));
        // Share keeps the path captured at bind time, unlike open and delete, which look up the
        // row's position when tapped.
        holder.sharecreation.setOnClickListener(new DispatchingClickListener(1, this, imagePath));
        holder.deletecreation.setOnClickListener(view -> onDeleteClick(holder.getAdapterPosition(), view));


    }
    /**
     * position comes from getAdapterPosition at tap time, so it matches imagePaths after earlier
     * removals.
     */
    void onOpenClick(int position, View v) {
        Intent zoomIntent = new Intent(context, FullalbumImageActivity.class);
        // The static list is cleared first, so it holds only this adapter's current paths in the
        // same order.
        FullalbumImageActivity.imageUrls.clear();
        FullalbumImageActivity.imageUrls.addAll(imagePaths);
        zoomIntent.putExtra("clickedPosition", position);
        Log.e("TAG", "onBindViewHolder position: " +position );

        context.startActivity(zoomIntent);
    }
    public void onShareClick(String path,View view){
        shareImage(path);
    }
    /**
     * The path is read from imagePaths again when Delete is pressed, using the row's position when
     * its delete button was tapped.
     */
    void onDeleteClick(final int position,View view){
        // The dialog is inflated with a null parent, so its layout comes from AlertDialog's
        // setView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.confirm_delete_dialog, null);

        // Build the AlertDialog.Builder with the custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(dialogView);

        // Get references to the buttons in the dialogView
        Button deleteButton = dialogView.findViewById(R.id.btnDelete);
        Button cancelButton = dialogView.findViewById(R.id.btnCancel);

        // Create the AlertDialog
        final AlertDialog dialog = builder.create();

        // Both delete paths run on the main thread from this click, and the dialog closes whether
        // or not the delete succeeded.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 11 and up deletion goes through a MediaStore request; below that the
                // file is deleted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // For Android 11 and above, proceed with the deletion.
                    deletecreationImageAPI29(imagePaths.get(position), position);
                } else {
                    // For versions below Android 11, handle the deletion.
                    deletecreationImageBelowAPI29(imagePaths.get(position), position);
                }

                dialog.dismiss();

            }
        });

        // Cancel only closes the dialog, leaving the list and file unchanged.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Show the dialog.
        dialog.show();

    }
    /**
     * Does nothing when the file does not exist.
     */
    private void shareImage(String imagePath) {
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app; getUriForFile throws if the file lies outside that provider's
            // configured paths.
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Read permission on the URI goes to the app the user picks in the chooser.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }
    @Override
    public int getItemCount() {
        // Each path is one row.
        return imagePaths.size();
    }
    /**
     * Holds the image and the share and delete buttons of one row, each looked up once when the
     * row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView mycreat_imgs;

        ImageView sharecreation;
        ImageView deletecreation;
        public ViewHolder(View itemView) {
            super(itemView);
            mycreat_imgs = itemView.findViewById(R.id.mycreat_imgs);
            deletecreation = itemView.findViewById(R.id.deletecreation);
            sharecreation = itemView.findViewById(R.id.sharecreation);

        }
    }
}
