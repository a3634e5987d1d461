/*
 * Shows albums with cover, name and image count, and lets the user either open an album or select
 * albums in a support action mode. A normal click may first show an interstitial or link ad,
 * chosen from static settings in AdsID, and most ad outcomes end in getNextActivty, which copies
 * the clicked album's paths into AlbumImagesActivity and starts it. A long click starts the action
 * mode, after which clicks toggle selection instead of opening. Positions in selectedalbumItems
 * and each AlbumItem's selected flag are kept in step, and ending the mode clears both and rebinds
 * every row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.AlbumImagesActivity;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.model.AlbumItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder> {
    private List<AlbumItem> albums;
    /**
     * Adapter positions of selected rows, boxed as Integers; its size is the count shown in the
     * action mode title, and onBindViewHolder reads it to decide whether a row's checkbox is
     * visible.
     */
    private List<Integer> selectedalbumItems = new ArrayList<>();
    /**
     * Non-null only while selection mode is active; its presence is what switches a row click from
     * opening an album to toggling selection.
     */
    private ActionMode actionMode;
    /**
     * Notified from onCreateActionMode when selection mode starts, and when it ends from both
     * updateActionModeTitle and onDestroyActionMode.
     */
    public interface ActionModeListener {
        void onActionModeStarted();
        void onActionModeFinished();
    }
    private ActionModeListener actionModeListeneralbum;
    private Context context;
    private LinearLayout lowerLayerLayout;
    /**
     * Album from the most recent row click; getNextActivty reads it, including from ad callbacks
     * that run after the click handler has returned.
     */
    AlbumItem mAlbumItem;

    /**
     * Builds the Custom Tabs intent; the builder adds the session extra (a null binder) that marks
     * the intent as a Custom Tabs request. The toolbar uses R.color.Primary, and the static flags
     * are set before the tab opens.
     */
    public void mShowCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromAlbumsFragmentAdClick = true;
        CustomTabsIntent builder = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.Primary)).build();
        // Asks the Custom Tabs provider to allow Instant Apps handling for the opened link.
        builder.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
        // The link comes from the static AdsID.mLinkads; nothing in this method opens the album
        // afterwards, unlike the helper-ad paths in the click handler.
        AdsHelper.openCustomTab(this.context, builder, Uri.parse(AdsID.mLinkads));
    }


    /**
     * Caches the four child views of item_album so each bind sets them without searching the view
     * tree again.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView albumCoverImageView;
        TextView albumNameTextView;
        TextView albumImagesCountTextView;
        CheckBox albumCheckBox;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            albumCoverImageView = itemView.findViewById(R.id.albumCoverImageView);
            albumNameTextView = itemView.findViewById(R.id.albumNameTextView);
            albumImagesCountTextView = itemView.findViewById(R.id.albumImagesCountTextView);
            albumCheckBox = itemView.findViewById(R.id.albumCheckBox);
        }
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AlbumItem album = albums.get(position);
        holder.albumNameTextView.setText(album.getName());
        // The count is the size of the album's path list passed through a format string resource,
        // so an album with no paths shows 0.
        int numberOfImages = album.getImagePaths().size();
        String albumImagesCountText = context.getString(R.string.number_of_images_format, numberOfImages);
        holder.albumImagesCountTextView.setText(albumImagesCountText);
        // centerCrop fills the cover view; dontAnimate skips Glide's transition when a recycled
        // row receives a new cover.
        Glide.with(context).load(album.getCoverImage()).centerCrop().dontAnimate().into(holder.albumCoverImageView);
        // Unselected rows only hide the checkbox, because a hidden box's checked state is never
        // seen; selected rows restyle it with the theme accent on every bind.
        if (selectedalbumItems.contains(position)) {
            Global.printLog("TAG", "selectedItems: " + position);
            holder.albumCheckBox.setVisibility(View.VISIBLE);
            holder.albumCheckBox.setButtonDrawable(R.drawable.custom_checkbox);

            // Set the button tint color for Android 6.0 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.albumCheckBox.setButtonTintList(ColorStateList.valueOf(ThemeColorHelper.getAccentColor(context)));
            }
            holder.albumCheckBox.setChecked(true);
        } else {
            holder.albumCheckBox.setVisibility(View.GONE);
        }
        // The listener captures this bind's position, holder and album; each toggle calls
        // notifyItemChanged, so the row is rebound and the captured values refreshed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before any branch because the direct opens and the ad callbacks below
                // all read mAlbumItem through getNextActivty, possibly after this handler returns.
                mAlbumItem = album;
                if (actionMode != null) {
                    toggleSelection(position, holder);
                } else {
                    // Ads are spaced by a click counter: with intersttital_middle_clickcounter1 at
                    // 2 and the counter starting at 0, clicks seeing 0, 1 and 2 only increment and
                    // open; the fourth sees 3, resets to 0 and takes the ad path.
                    if (AdsID.intersttital_middle_clickcounter >= AdsID.intersttital_middle_clickcounter1 + 1) {
                        AdsID.intersttital_middle_clickcounter = 0;
                        // Without a network no ad is tried and the album opens directly.
                        if (AdsHelper.isNetworkAvailable(context)) {
                            // Network_Full picks the ad source; every comparison ignores case, and
                            // a value matching none of "a", "g", "f" or "c" opens the album with
                            // no ad.
                            if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                                // With all three ids present, adsValue picks one of three sources:
                                // 1 uses FBMiddleHelper, 2 uses the link ad when isLinkAds is set,
                                // and any other value uses MiddleHelper.
                                if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    switch (AdsID.adsValue) {
                                        case 1:
                                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                                @Override
                                                public void onAdFailedToLoad() {
                                                    getNextActivty();
                                                }

                                                @Override
                                                public void onAdclosed() {
                                                    getNextActivty();
                                                }

                                                @Override
                                                public void onNoNeedToShow() {
                                                    getNextActivty();
                                                }
                                            });
                                            break;
                                        case 2:
                                            if (AdsID.isLinkAds) {
                                                mShowCustomAds();
                                            } else {
                                                getNextActivty();
                                            }
                                            break;
                                        default:
                                            MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                                @Override
                                                public void onAdFailedToLoad() {
                                                    // A MiddleHelper load failure goes to
                                                    // mFailCounterAds, which may try FBMiddleHelper
                                                    // before opening the album.
                                                    mFailCounterAds();
                                                }

                                                @Override
                                                public void onAdclosed() {
                                                    getNextActivty();
                                                }

                                                @Override
                                                public void onNoNeedToShow() {
                                                    getNextActivty();
                                                }
                                            });
                                            break;

                                    }
                                    // Rotation runs 0 → 1 → 2 → 0 across ad clicks; a value above
                                    // 2 is only incremented, so it keeps taking the default
                                    // branch.
                                    if (AdsID.adsValue == 2) {
                                        AdsID.adsValue = 0;
                                    } else {
                                        AdsID.adsValue = AdsID.adsValue + 1;
                                    }
                                } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                                    if (!AdsID.full_ads) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getNextActivty();
                                            }
                                        });
                                        AdsID.full_ads = true;
                                    } else {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailCounterAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getNextActivty();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    }
                                } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    if (AdsID.full_ads) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getNextActivty();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    } else if (AdsID.isLinkAds) {
                                        mShowCustomAds();
                                        AdsID.full_ads = true;
                                    } else {
                                        getNextActivty();
                                        AdsID.full_ads = true;
                                    }
                                } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    if (AdsID.full_ads) {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailCounterAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getNextActivty();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getNextActivty();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    } else if (AdsID.isLinkAds) {
                                        mShowCustomAds();
                                        AdsID.full_ads = true;
                                    } else {
                                        getNextActivty();
                                        AdsID.full_ads = true;
                                    }
                                } else {
                                    // Fewer than two ids set: no ad to show, so the album opens.
                                    getNextActivty();
                                }
                            } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                                // "g" uses only MiddleHelper, with the same mFailCounterAds
                                // fallback when its ad fails to load.
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mFailCounterAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getNextActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getNextActivty();
                                    }
                                });
                            } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                                // "f" uses only FBMiddleHelper, and each of its three outcomes
                                // opens the album.
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getNextActivty();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getNextActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getNextActivty();
                                    }
                                });
                            } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                                // "c" opens the link ad when isLinkAds is set, otherwise the album
                                // directly.
                                if (AdsID.isLinkAds) {
                                    mShowCustomAds();
                                } else {
                                    getNextActivty();
                                }
                            } else {
                                getNextActivty();
                            }

                        } else {
                            getNextActivty();
                        }
                        AdsID.intersttital_middle_clickcounter = 0;
                    } else {
                        // Below the threshold the click only counts toward the next ad and opens
                        // the album at once.
                        AdsID.intersttital_middle_clickcounter++;
                        getNextActivty();
                    }

                }
            }

        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (actionMode == null) {
                    // The cast requires the adapter's context to be an AppCompatActivity; starting
                    // the mode runs onCreateActionMode, which notifies the listener.
                    actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
                }
                // The pressed row becomes the first selection; returning true consumes the gesture
                // so the click listener does not also run for it.
                toggleSelection(position, holder);
                return true;
            }
        });
    }

    /**
     * Fallback after a MiddleHelper ad fails to load: when AdsID.isbacklinkFail is set it tries
     * FBMiddleHelper, whose three outcomes all open the album; otherwise it opens the album
     * directly.
     */
    public void mFailCounterAds() {
        if (AdsID.isbacklinkFail) {
            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                @Override
                public void onAdFailedToLoad() {
                    getNextActivty();
                }

                @Override
                public void onAdclosed() {
                    getNextActivty();

                }

                @Override
                public void onNoNeedToShow() {
                    getNextActivty();
                }
            });
        } else {
            getNextActivty();
        }
    }

    /**
     * Flips one position in or out of the selection, mirrors it into that album's flag, rebinds
     * the row so its checkbox shows or hides, then refreshes the title, which can end the mode.
     */
    private void toggleSelection(int position, AlbumViewHolder holder) {
        if (selectedalbumItems.contains(position)) {
            // Boxing makes List.remove match by value; an int argument would instead delete the
            // element at that index, for example the third entry for position 2.
            selectedalbumItems.remove(Integer.valueOf(position));
        } else {
            selectedalbumItems.add(position);
        }
        AlbumItem album = albums.get(position);
        // The flag is set from the position list, so the two stay in step even after a reload
        // swaps in fresh items. getSelectedAlbumList reads only the flag.
        album.setSelected(selectedalbumItems.contains(position));
        holder.albumCheckBox.setChecked(album.isSelected());
        // Rebinding is what makes the checkbox visible or gone; setChecked above does not change
        // visibility.
        notifyItemChanged(position);
        updateActionModeTitle();

    }

    /**
     * Sets a title such as "3 selected"; when the last selection is removed the count is 0 and the
     * mode is finished, which leads to onDestroyActionMode and its cleanup.
     */
    private void updateActionModeTitle() {
        if (actionMode != null) {
            int selectedCount = selectedalbumItems.size();
            actionMode.setTitle(String.valueOf(selectedCount) + " selected");

            if (selectedCount == 0) {
                actionMode.finish();

                if (actionModeListeneralbum != null) {
                    actionModeListeneralbum.onActionModeFinished();
                }
            }
        }
    }

    /**
     * Drives the selection action mode; it adds no menu items and handles none, so it serves only
     * to track when the mode starts and ends.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (actionModeListeneralbum != null) {
                actionModeListeneralbum.onActionModeStarted();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false reports that the menu was not changed on prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No menu items are handled, so every click is reported as unhandled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing positions and flags and rebinding every row hides all checkboxes. Nulling
            // actionMode makes the next click open an album instead of toggling.
            selectedalbumItems.clear();
            for (AlbumItem album : albums) {
                album.setSelected(false);
            }
            notifyDataSetChanged();
            actionMode = null;
            if (actionModeListeneralbum != null) {
                actionModeListeneralbum.onActionModeFinished();
            }
        }
    };

    @androidx.annotation.NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@androidx.annotation.NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's params are resolved against it.
        @SuppressLint("WrongConstant") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show once the
     * adapter is notified.
     */
    public AlbumsAdapter(List<AlbumItem> albumlist, Context context, LinearLayout lowerLayerLayout, ActionModeListener actionModeListeneralbum) {
        this.albums = albumlist;
        this.context = context;
        this.lowerLayerLayout = lowerLayerLayout;
        this.actionModeListeneralbum = actionModeListeneralbum;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Swaps the backing list and rebinds all rows; selected positions are left as they are and now
     * index into the new list.
     */
    public void setAlbumList(List<AlbumItem> filterAlbumList) {
        Global.printLog("TAG", "albumlist: ");
        this.albums = filterAlbumList;
        notifyDataSetChanged();
    }

    /**
     * Opens the album in mAlbumItem, which must be set first; the name goes in the intent, while
     * the paths go through the static AlbumImagesActivity.imagePaths list, cleared first so no
     * paths from a previous album remain.
     */
    public void getNextActivty() {
        Intent intent = new Intent(context, AlbumImagesActivity.class);
        intent.putExtra("albumName", mAlbumItem.getName());
        AlbumImagesActivity.imagePaths.clear();
        AlbumImagesActivity.imagePaths.addAll(mAlbumItem.getImagePaths());

        Global.printLog("TAG", "getImagePaths: " + mAlbumItem.getImagePaths().size());
        context.startActivity(intent);
    }

    /**
     * Lets the host end selection mode; finishing runs onDestroyActionMode, and nothing happens
     * when no mode is active.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Reads each album's selected flag rather than the position list, returning albums in list
     * order; the list is empty when nothing is selected.
     */
    public List<AlbumItem> getSelectedAlbumList() {

        List<AlbumItem> selectedAlbumList = new ArrayList<>();
        for (AlbumItem album : albums) {
            if (album.isSelected()) {
                selectedAlbumList.add(album);
            }
        }
        return selectedAlbumList;
    }
}
