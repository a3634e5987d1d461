/*
 * Binds a list of collage grid items to a GridView, filling each recycled cell's title, counts and
 * thumbnail. getView reuses cells through a ViewHolder and then calls fetchBitmap. fetchBitmap
 * cancels any outdated load on that ImageView, sets a placeholder drawable that weakly references
 * a new ImageLoaderTask, and starts that task. The task reads the item's image off the main
 * thread. When it finishes, it sets the image only if the view's current drawable still points
 * back to that same task, so a recycled cell does not show another position's image.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.model.CollageGridViewItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomGridAdapter extends BaseAdapter {
    Context context;
    public List<CollageGridViewItem> gridItems;
    GridView imageGridView;
    Bitmap defaultPlaceholder;
    LayoutInflater layoutInflater;

    /**
     * Loads one item's bitmap on a background thread; the ImageView is held weakly so a pending
     * task does not keep a discarded cell alive.
     */
    public class ImageLoaderTask extends AsyncTask<Long, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
        private CollageGridViewItem gridViewItem;
        /**
         * Position this task was started for; it stays 0 until doInBackground runs, and
         * cancelPendingWork treats 0 as never matching.
         */
        public long loadingIndex = 0;

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result so nothing is drawn.
            if (isCancelled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                // If the view was collected, img is null; retrieveImageLoaderTask then returns
                // null, the identity check fails, and setImageBitmap is never reached on null.
                ImageView img = imageViewRef.get();
                // Only set the bitmap if this task is still the one bound to the view
                if (this == retrieveImageLoaderTask(img)) {
                    img.setImageBitmap(bitmap);
                }
            }
        }

        public ImageLoaderTask(ImageView imageView, CollageGridViewItem gridviewitem) {
            imageViewRef = new WeakReference<>(imageView);
            gridViewItem = gridviewitem;
        }

        @Override
        public Bitmap doInBackground(Long... ids) {
            // Recorded on the background thread before the possibly slow getImage call, so later
            // binds can see which position is in flight.
            loadingIndex = ids[0];
            return gridViewItem.getImage();
        }
    }

    /**
     * Placeholder drawable that ties an ImageView to its in-flight task; the view's own drawable
     * is the only link fetchBitmap and onPostExecute use to find the task.
     */
    public static class AsyncDrawableWrapper extends BitmapDrawable {
        private final WeakReference<ImageLoaderTask> imageLoaderTaskRef;

        public AsyncDrawableWrapper(Resources res, Bitmap bitmap, ImageLoaderTask task) {
            super(res, bitmap);
            imageLoaderTaskRef = new WeakReference<>(task);
        }

        public ImageLoaderTask getImageLoaderTask() {
            return this.imageLoaderTaskRef.get();
        }
    }

    /**
     * Returns null when the view is null, shows any other drawable, or the task has been
     * collected.
     */
    public static ImageLoaderTask retrieveImageLoaderTask(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AsyncDrawableWrapper) {
            return ((AsyncDrawableWrapper) drawable).getImageLoaderTask();
        }
        return null;
    }

    /**
     * Returns true when a new load should start. Example: a cell recycled from position 3 to 7
     * holds a task with loadingIndex 3, so that task is cancelled and true is returned; rebinding
     * 7 while its task already records 7 returns false and the running task is kept.
     */
    public static boolean cancelPendingWork(long index, ImageView imageView) {
        ImageLoaderTask ilt = retrieveImageLoaderTask(imageView);
        if (ilt == null) {
            return true;
        }
        // Because of the 0 check, a task that has not yet reached doInBackground, or one loading
        // position 0, is always cancelled and replaced.
        if (ilt.loadingIndex != 0 && ilt.loadingIndex == index) {
            return false;
        }
        ilt.cancel(true);
        return true;
    }

    public void fetchBitmap(long index, ImageView imageview, CollageGridViewItem gridviewitem) {
        if (cancelPendingWork(index, imageview)) {
            ImageLoaderTask imageLoaderTask = new ImageLoaderTask(imageview, gridviewitem);
            // The placeholder must be set before execute so that, when the task finishes,
            // retrieveImageLoaderTask finds it on the view and onPostExecute accepts the result.
            imageview.setImageDrawable(new AsyncDrawableWrapper(this.context.getResources(), this.defaultPlaceholder, imageLoaderTask));
            imageLoaderTask.execute(index);
        }
    }

    public CustomGridAdapter(Context context, List<CollageGridViewItem> items, GridView gridview) {
        gridItems = items;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageGridView = gridview;
        // Decoded once in the constructor and shared by every placeholder drawable.
        defaultPlaceholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_thumb_);
        this.context = context;
    }

    public int getCount() {
        return gridItems.size();
    }

    public Object getItem(int index) {
        return gridItems.get(index);
    }

    public long getItemId(int position) {
        return 0;
    }


    /**
     * Caches a cell's child views in the view's tag so findViewById runs only when a cell is first
     * inflated.
     */
    public static class ViewHolder {
        TextView folderTitle;
        ImageView galleryImageView;
        View gridTextContainer;
        TextView selectedImageCount;
        TextView totalImageCount;
        ViewHolder() {
        }
    }

    public View getView(int index, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.folderTitle = view.findViewById(R.id.foldername);
            // Selection is what lets the marquee scroll; with a repeat limit of -1 it repeats
            // indefinitely.
            viewHolder.folderTitle.setSelected(true);
            viewHolder.folderTitle.setSingleLine(true);
            viewHolder.folderTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            viewHolder.folderTitle.setHorizontallyScrolling(true);
            viewHolder.folderTitle.setLines(1);
            viewHolder.folderTitle.setMarqueeRepeatLimit(-1);
            viewHolder.totalImageCount = view.findViewById(R.id.imgCount);
            viewHolder.galleryImageView = view.findViewById(R.id.gallerySquareImageView);
            viewHolder.gridTextContainer = view.findViewById(R.id.gridtext_container);
            viewHolder.selectedImageCount = view.findViewById(R.id.SelectedimgCount);
            view.setTag(viewHolder);
        } else {
            // Recycled cell: its holder was stored with setTag when it was inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        String folderName = gridItems.get(index).getFolderName();
        // Items with no folder name hide the title block. They show a selection count only when
        // it is above 0, and hide it otherwise.
        if (folderName == null || folderName.isEmpty()) {
            // Visibility is changed only when it differs, and each branch sets both the container
            // and the count, because a recycled cell keeps whatever state its previous position
            // left.
            if (viewHolder.gridTextContainer.getVisibility() == View.VISIBLE) {
                viewHolder.gridTextContainer.setVisibility(View.GONE);
            }
            if (this.gridItems.get(index).selectedItemCount > 0) {
                viewHolder.selectedImageCount.setText(String.valueOf(this.gridItems.get(index).selectedItemCount));
                if (viewHolder.selectedImageCount.getVisibility() == View.INVISIBLE) {
                    viewHolder.selectedImageCount.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder.selectedImageCount.getVisibility() == View.VISIBLE) {
                viewHolder.selectedImageCount.setVisibility(View.INVISIBLE);
            }
        } else {
            if (viewHolder.gridTextContainer.getVisibility() == View.GONE) {
                viewHolder.gridTextContainer.setVisibility(View.VISIBLE);
            }
            viewHolder.folderTitle.setText(this.gridItems.get(index).getFolderName());
            viewHolder.totalImageCount.setText(this.gridItems.get(index).count);
            // Cells with a folder name never show the selection count.
            if (viewHolder.selectedImageCount.getVisibility() == View.VISIBLE) {
                viewHolder.selectedImageCount.setVisibility(View.INVISIBLE);
            }
        }
        CollageGridViewItem collageGridViewItem = this.gridItems.get(index);

        // Runs on every bind, so rebinding a cell whose load has already begun for the same
        // position keeps that load instead of starting another.
        fetchBitmap(index, viewHolder.galleryImageView, collageGridViewItem);
        return view;
    }
}
