/*
 * Drives a RecyclerView grid of photos split by date header rows, with long-press multi-selection
 * and a tap path that may show an interstitial or link ad before opening the full-screen viewer.
 * onBindViewHolder fills header text or loads the photo through Glide, and wires each photo's
 * click and long-click handlers. A long press starts a shared ActionMode; its callback works with
 * toggleSelection and updateActionModeTitle to keep the selected positions and the title in step,
 * and the mode ends when nothing is left selected. A plain tap records the row in mImageItem and
 * mPhotoPosition, then runs ad logic driven by shared AdsID counters and flags. Each route ends in
 * getPhotoActivty, mFailPhotoFullAds or mShowPhotoCustomAds, and getPhotoActivty reads
 * mPhotoPosition, so the tap must set it first.
 */
package com.ai.gallerypro.imagemanager.adapter;

import theme.ThemeColorHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.FullScreenImageActivity;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type returned for non-header rows; onCreateViewHolder treats any type other than
     * VIEW_TYPE_HEADER as an image row.
     */
    private static final int VIEW_TYPE_IMAGE = 1;
    /**
     * Public, static and not final, so every instance shares it, and getItemViewType and
     * onCreateViewHolder both compare against its current value.
     */
    public static int VIEW_TYPE_HEADER = 0;
    private final Context context;
    /**
     * Mixed header and image rows in display order; adapter positions index straight into it, and
     * updateData swaps in the caller's list reference.
     */
    private List<ImageItem> imageItems;
    /**
     * Static, so one ActionMode is shared by every adapter instance; non-null means selection mode
     * is active, and then taps toggle selection instead of opening the viewer.
     */
    public static ActionMode actionMode;
    /**
     * Holds adapter positions, not items. Only image rows wire toggleSelection and selectAll skips
     * headers, so header positions never enter it; onDestroyActionMode empties it.
     */
    private List<Integer> selectedItems = new ArrayList<>();
    /**
     * Stored by the constructor and by setNumColumns, which also triggers a full rebind.
     */
    private int numColumns = 3;
    /**
     * Item of the last tapped photo, assigned in the click handler before any ad flow starts.
     */
    ImageItem mImageItem;
    /**
     * Adapter position of the last tapped photo; getPhotoActivty reads it later, possibly from an
     * ad callback after the ad closes.
     */
    int mPhotoPosition;
    private final ActionModeListener actionModeListener;
    /**
     * Flips on each press of the Select All menu item and is not reset when the ActionMode ends.
     */
    private boolean isSelectAll = false;

    /**
     * The listener may be null; every call made to it in this class is guarded.
     */
    public ImageAdapter(Context context, List<ImageItem> imageItems, int numColumns, ActionModeListener listener) {
        this.context = context;
        this.imageItems = imageItems != null ? imageItems : new ArrayList<>(); // Ensure it's not null
        this.actionModeListener = listener;
        this.numColumns = numColumns;
    }

    /**
     * Produces a two-digit day, the full month name in the device's default locale and a
     * four-digit year; a null date leaves the header text empty.
     */
    private String getFormattedDate(Date date) {
        if (date == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    // Method to get the non-header position corresponding to an image item
    private int getNonHeaderPosition(ImageItem targetItem) {
        // Counts only non-header rows while scanning, so the result is the item's index in the
        // header-free list that removeHeaderItems builds. Example: rows [header, A, B, header, C]
        // and target C give 2, which is C's index in [A, B, C]. Matching uses equals, so the first
        // equal item wins.
        int nonHeaderPosition = 0;
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem item = imageItems.get(i);
            if (!item.isHeader()) {
                if (item.equals(targetItem)) {
                    return nonHeaderPosition;
                }
                nonHeaderPosition++;
            }
        }
        return -1; // Return -1 if the target item is not found
    }

    // Method to remove header items from a list of image items
    private List<ImageItem> removeHeaderItems(List<ImageItem> imageItemList) {
        // Keeps the original order, so its indexes line up with getNonHeaderPosition; the input
        // list itself is not modified.
        List<ImageItem> filteredList = new ArrayList<>();
        for (ImageItem item : imageItemList) {
            if (!item.isHeader()) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own isHeader flag picks the layout, so header and image rows can interleave in
        // any order.
        return imageItems.get(position).isHeader() ? VIEW_TYPE_HEADER : VIEW_TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View imageView = inflater.inflate(R.layout.item_image_grid, parent, false);
            return new ImageViewHolder(imageView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Dispatches on the holder's class; both holder kinds were chosen from the same isHeader
        // flag in getItemViewType, so the class matches the row.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            ImageItem headerItem = imageItems.get(position);
            headerViewHolder.headerTextView.setText(getFormattedDate(headerItem.getDateTaken()));
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ImageItem imageItem = imageItems.get(position);

            // dontAnimate turns off Glide's transition, so a rebind after a selection change swaps
            // the image without a fade.
            Glide.with(context).load(imageItem.getImageUrl()).centerCrop().dontAnimate().into(imageViewHolder.imageView);
            // Show and hide the checkbox based on selection
            if (selectedItems.contains(position)) {
                Global.printLog("TAG", "selectedItems: " + position);

                imageViewHolder.checkBox.setVisibility(View.VISIBLE); // Show the checkbox if the image is selected
                imageViewHolder.checkBox.setButtonDrawable(R.drawable.custom_checkbox);

                // setButtonTintList exists only from API 23, so older devices keep the drawable's
                // own colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageViewHolder.checkBox.setButtonTintList(ColorStateList.valueOf(ThemeColorHelper.getAccentColor(context)));
                }

                // Visible always means ticked here; unselected rows hide the box instead of
                // showing it unticked.
                imageViewHolder.checkBox.setChecked(true);
            } else
                imageViewHolder.checkBox.setVisibility(View.GONE);                  // Hide the checkbox if the image is not selected

            // Records the tapped row first, because both the selection toggle and the ad callbacks
            // that reach getPhotoActivty depend on it.
            imageViewHolder.itemView.setOnClickListener(v -> {

                mImageItem = imageItem;
                mPhotoPosition = position;

                // In selection mode a tap only toggles selection; no ad is shown and the viewer is
                // not opened.
                if (actionMode != null) {
                    toggleSelection(position, imageViewHolder);
                } else {


                    // The ad path runs only once the shared counter reaches the configured
                    // threshold plus one. Example: with intersttital_middle_clickcounter1 at 2 and
                    // the counter at 0, the first three taps just increment it and open the photo,
                    // and the fourth takes the ad path and resets it to 0.
                    if (AdsID.intersttital_middle_clickcounter >= AdsID.intersttital_middle_clickcounter1 + 1) {
                        AdsID.intersttital_middle_clickcounter = 0;


                        // Without a connection no ad is attempted and the photo opens directly.
                        if (AdsHelper.isNetworkAvailable(context)) {
                            // Network_Full picks the ad source: "a" mixes whichever sources have
                            // IDs set, "g" uses MiddleHelper, "f" FBMiddleHelper and "c" the link
                            // ad; any other value opens the photo.
                            if (AdsID.Network_Full.equalsIgnoreCase("a")) {

                                // With all three IDs present, adsValue rotates the source per
                                // ad-eligible tap: 1 goes to FBMiddleHelper, 2 to the link ad when
                                // isLinkAds is set (else straight to the viewer), and any other
                                // value to MiddleHelper.
                                if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    switch (AdsID.adsValue) {
                                        case 1:
                                            // Every outcome of this ad, a load failure included,
                                            // continues to the viewer.
                                            FBMiddleHelper.getSharedInstance()
                                                    .checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                                        @Override
                                                        public void onAdFailedToLoad() {
                                                            getPhotoActivty();
                                                        }

                                                        @Override
                                                        public void onAdclosed() {
                                                            getPhotoActivty();
                                                        }

                                                        @Override
                                                        public void onNoNeedToShow() {
                                                            getPhotoActivty();
                                                        }
                                                    });


                                            break;
                                        case 2:
                                            if (AdsID.isLinkAds) {
                                                mShowPhotoCustomAds();
                                            } else {
                                                getPhotoActivty();
                                            }
                                            break;
                                        default:
                                            // A MiddleHelper load failure falls back through
                                            // mFailPhotoFullAds instead of opening the viewer
                                            // directly.
                                            MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                                @Override
                                                public void onAdFailedToLoad() {
                                                    mFailPhotoFullAds();
                                                }

                                                @Override
                                                public void onAdclosed() {
                                                    getPhotoActivty();
                                                }

                                                @Override
                                                public void onNoNeedToShow() {
                                                    getPhotoActivty();
                                                }
                                            });

                                            break;

                                    }
                                    // Advances the rotation after the choice is made: 0 becomes 1,
                                    // 1 becomes 2 and 2 wraps to 0, so the next eligible tap uses
                                    // the next source.
                                    if (AdsID.adsValue == 2) {
                                        AdsID.adsValue = 0;
                                    } else {
                                        AdsID.adsValue = AdsID.adsValue + 1;
                                    }

                                } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full)) {


                                    // With only these two IDs set, the shared full_ads flag
                                    // alternates them: false shows FBMiddleHelper and sets it
                                    // true, true shows MiddleHelper and sets it false.
                                    if (!AdsID.full_ads) {
                                        FBMiddleHelper.getSharedInstance()
                                                .checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        getPhotoActivty();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        getPhotoActivty();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        getPhotoActivty();
                                                    }
                                                });
                                        AdsID.full_ads = true;
                                    } else {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailPhotoFullAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getPhotoActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getPhotoActivty();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    }


                                } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {


                                    // Same alternation between MiddleHelper and the link ad; when
                                    // isLinkAds is off, the link turn opens the photo with no ad.
                                    if (AdsID.full_ads) {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailPhotoFullAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getPhotoActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getPhotoActivty();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    } else {
                                        if (!AdsID.isLinkAds) {
                                            getPhotoActivty();


                                        } else {
                                            mShowPhotoCustomAds();
                                        }
                                        AdsID.full_ads = true;
                                    }


                                } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {

                                    // Same alternation between FBMiddleHelper and the link ad,
                                    // again falling back to the viewer when isLinkAds is off.
                                    if (AdsID.full_ads) {

                                        FBMiddleHelper.getSharedInstance()
                                                .checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        getPhotoActivty();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        getPhotoActivty();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        getPhotoActivty();
                                                    }
                                                });
                                        AdsID.full_ads = false;
                                    } else {
                                        if (!AdsID.isLinkAds) {
                                            getPhotoActivty();
                                        } else {
                                            mShowPhotoCustomAds();
                                        }
                                        AdsID.full_ads = true;
                                    }
                                } else {
                                    // Reached when fewer than two of the three IDs are set;
                                    // mFailPhotoFullAds then chooses between a fallback ad and
                                    // opening the photo.
                                    mFailPhotoFullAds();
                                }

                            } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {

                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mFailPhotoFullAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getPhotoActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getPhotoActivty();
                                    }
                                });

                            } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                                FBMiddleHelper.getSharedInstance()
                                        .checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getPhotoActivty();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getPhotoActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getPhotoActivty();
                                            }
                                        });

                            } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                                // Link ad when enabled, otherwise straight to the viewer.
                                if (AdsID.isLinkAds) {
                                    mShowPhotoCustomAds();
                                } else
                                    getPhotoActivty();
                            } else
                                getPhotoActivty();
                        } else {
                            getPhotoActivty();
                        }

                        // The counter is zero on both sides of the ad branch, so the next ad needs
                        // the full threshold of taps again.
                        AdsID.intersttital_middle_clickcounter = 0;
                    } else {
                        AdsID.intersttital_middle_clickcounter++;
                        getPhotoActivty();

                    }
                }


            });


            // The cast requires the adapter's Context to be an AppCompatActivity. Returning true
            // consumes the long press, so the click handler does not also fire for it.
            imageViewHolder.itemView.setOnLongClickListener(v -> {
                if (actionMode == null) {
                    actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
                }
                toggleSelection(position, imageViewHolder);
                return true;
            });

            // Activated state mirrors selection, so state-list backgrounds in the row layout can
            // highlight selected cells.
            imageViewHolder.itemView.setActivated(selectedItems.contains(position));
        }
    }

    @Override
    public int getItemCount() {
        return imageItems.size(); // Return the size of the list
    }

    /**
     * Replaces the list and rebinds every row; selectedItems keeps its positions as they are, now
     * read against the new list.
     */
    public void updateData(List<ImageItem> newImageList) {
        Global.printLog("TAG", "updateData: ");
        this.imageItems = newImageList != null ? newImageList : new ArrayList<>(); // Ensure it's not null
        notifyDataSetChanged();
    }

    /**
     * Stores the new count and rebinds all rows.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        notifyDataSetChanged();
    }

    /**
     * Shared ActionMode callback; it starts the listener's selection state, handles Select All and
     * tears the selection down when the mode ends.
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (actionModeListener != null) {
                actionModeListener.onActionModeStarted(); // Notify the listener when ActionMode starts
            }
            // Returning true lets the mode start; false would cancel it.
            mode.getMenuInflater().inflate(R.menu.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The first press selects every image row; the next press only clears the flag and
            // leaves the selection untouched. Either way the title is refreshed with the current
            // count.
            if (item.getItemId() == R.id.action_select_all) {
                if (!isSelectAll) {
                    selectAll(); // Function to select all items
                    isSelectAll = true;
                } else {
                    isSelectAll = false;
                }
                updateActionModeTitle(); // Update title after selection changes
                return true;
            }
            // False leaves any other menu item unhandled by this callback.
            return false;
        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the mode ends, including through finish() in updateActionModeTitle;
            // clearing the selection and nulling the static field lets the next long press start a
            // fresh mode.
            selectedItems.clear();
            notifyDataSetChanged();
            actionMode = null;
            if (actionModeListener != null) {
                actionModeListener.onActionModeFinished();
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning true reports the menu as updated; nothing is changed here.
            return true;
        }
    };


    /**
     * Sets both link-ad flags and opens AdsID.mLinkads in a Custom Tab; unlike the other ad routes
     * this one does not call getPhotoActivty, so the tapped photo is not opened here.
     */
    private void mShowPhotoCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromPhotoFragmentAdClick = true;

        // Custom tab intent with an empty session and the app's toolbar color
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.Primary))
                .setInstantAppsEnabled(true)
                .build();
        AdsHelper.openCustomTab(context, customTabsIntent, Uri.parse(AdsID.mLinkads));
    }

    /**
     * Adds or removes the position, rebinds only that row so its checkbox appears or hides, then
     * refreshes the title, which ends the mode when the count drops to zero.
     */
    private void toggleSelection(int position, ImageViewHolder imageViewHolder) {
        if (selectedItems.contains(position)) {
            // Integer.valueOf makes this remove(Object), which removes the matching value;
            // remove(int) would remove by index instead.
            selectedItems.remove(Integer.valueOf(position));
        } else {
            selectedItems.add(position);
        }
        notifyItemChanged(position); // Refresh the item to show the checkbox
        updateActionModeTitle(); // Update the ActionMode title when selection changes
    }

    /**
     * Adds every image position; header rows are not images, so they are neither selected nor
     * counted.
     */
    public void selectAll() {
        selectedItems.clear(); // Clear any previous selections
        for (int i = 0; i < imageItems.size(); i++) {
            if (!imageItems.get(i).isHeader())
                selectedItems.add(i); // Add all item positions to selectedItems
        }
        notifyDataSetChanged(); // Refresh the adapter to show all items selected
    }

    /**
     * Writes the count followed by " selected", so three picked rows give "3 selected".
     */
    private void updateActionModeTitle() {
        if (actionMode != null) {
            int selectedCount = selectedItems.size();
            actionMode.setTitle(String.valueOf(selectedCount) + " selected"); // Update the title

            // If no items are selected, finish the ActionMode
            if (selectedCount == 0) {
                // finish() triggers onDestroyActionMode, which clears selectedItems and nulls
                // actionMode; the listener is also called directly here.
                actionMode.finish();
                if (actionModeListener != null) {
                    actionModeListener.onActionModeFinished(); // Notify the listener
                }
            }
        }
    }


    /**
     * Maps stored positions back to rows in the order they were added, skipping any position at or
     * past the list end, for instance after updateData supplied a shorter list.
     */
    public List<ImageItem> getSelectedImages() {
        Global.printLog("TAG", "getSelectedImages: ");
        List<ImageItem> selectedImages = new ArrayList<>();
        Global.printLog("TAG", "selectedImages: " + selectedImages.size());
        for (int position : selectedItems) {
            if (position < imageItems.size()) {
                selectedImages.add(imageItems.get(position));
            }
        }
        return selectedImages;
    }


    // Define a listener interface for ActionMode events
    public interface ActionModeListener {
        /**
         * Called from onCreateActionMode when selection mode starts.
         */
        void onActionModeStarted();

        /**
         * Called from onDestroyActionMode, and also from updateActionModeTitle when the count
         * reaches zero.
         */
        void onActionModeFinished();
    }

    /**
     * Fallback after a MiddleHelper load failure or when too few IDs are set: with isbacklinkFail
     * it tries an FBMiddleHelper ad whose every outcome opens the viewer, otherwise it opens the
     * viewer at once.
     */
    public void mFailPhotoFullAds() {

        if (AdsID.isbacklinkFail) {
            FBMiddleHelper.getSharedInstance()
                    .checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getPhotoActivty();
                        }

                        @Override
                        public void onAdclosed() {
                            getPhotoActivty();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getPhotoActivty();
                        }
                    });

        } else {
            getPhotoActivty();
        }
    }

    /**
     * Opens the full-screen viewer for the row at mPhotoPosition, so the click handler must have
     * set it. The viewer receives a header-free copy in its static Images list plus the tapped
     * item's index within that copy.
     */
    public void getPhotoActivty() {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        ImageItem imageItem = imageItems.get(mPhotoPosition);

        // Calculate the non-header position for the clicked item
        int nonHeaderPosition = getNonHeaderPosition(imageItem);

        // Fill the shared list with the items excluding headers
        FullScreenImageActivity.Images.clear();
        // Images is cleared and refilled in the same order getNonHeaderPosition counts, so the
        // passed position points at the tapped photo inside Images.
        FullScreenImageActivity.Images.addAll(removeHeaderItems(imageItems));
        // Pass the non-header position to the FullScreenImageActivity
        intent.putExtra("position", nonHeaderPosition);
        // The image URL travels alongside the index under the "imageName" key.
        intent.putExtra("imageName", imageItem.getImageUrl());
        Global.printLog("TAG", "getImagePath(): " + imageItem.getImageUrl());

        context.startActivity(intent);
    }



    // ViewHolder for Images
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Target view that Glide loads the thumbnail into.
         */
        ImageView imageView;
        /**
         * Shown only for selected rows, always ticked.
         */
        CheckBox checkBox;

        /**
         * Looks the views up once per holder so each rebind reuses them.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_imageView);
            checkBox = itemView.findViewById(R.id.grid_checkbox);
        }
    }

    // ViewHolder for Headers
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the formatted date of a header row.
         */
        TextView headerTextView;

        /**
         * Looks the text view up once so header rebinds only set text.
         */
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.headerTextView);
        }
    }

}
