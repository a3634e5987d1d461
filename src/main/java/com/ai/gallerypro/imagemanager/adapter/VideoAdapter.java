/*
 * Shows video thumbnails in a RecyclerView, opens the tapped video in FullScreenVideoActivity, and
 * supports multi-select through a support ActionMode. A tap outside selection mode first runs a
 * shared click counter. Every so many taps, it then takes one of several interstitial or
 * custom-tab paths chosen from static AdsID settings, and every interstitial path ends in
 * getVideoactivity. A long press starts the mode, after which taps toggle selection. Selection is
 * kept twice: as an index list that drives the checkboxes and the title, and as each VideoItem's
 * selected flag, which getSelectedVideoList reads. Every selection method updates both.
 */
package com.ai.gallerypro.imagemanager.adapter;

import theme.ThemeColorHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.FullScreenVideoActivity;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.model.VideoItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private final Context context;
    private LinearLayout lowerLayerLayout;
    /**
     * Told when the selection mode starts and finishes; every call site checks it for null first,
     * so it may be null.
     */
    private ActionModeListener actionModeListenervideo;
    /**
     * Adapter positions of the selected rows, stored as Integer objects; onBindViewHolder and the
     * mode title both read it.
     */
    private List<Integer> selectedvideoItems = new ArrayList<>();
    private List<VideoItem> videoList;
    /**
     * Toggle state for selectAll only: true after it selected every row, so the next call
     * deselects them. toggleSelectAll neither reads nor changes it.
     */
    private boolean isAllSelected = false;
    /**
     * Static, so one selection mode is shared by every VideoAdapter instance; while it is
     * non-null, taps toggle selection instead of opening the player.
     */
    public static ActionMode actionMode;
    VideoItem mVideoItem;
    /**
     * Set on each tap before any ad is requested, because getVideoactivity may run later from an
     * ad callback and uses it to pick the video to open.
     */
    int mPosition;

    public VideoAdapter(Context context, List<VideoItem> videoList, LinearLayout lowerLayerLayout, ActionModeListener actionModeListenervideo) {
        this.videoList = videoList;
        this.context = context;
        this.lowerLayerLayout = lowerLayerLayout;
        this.actionModeListenervideo = actionModeListenervideo;

    }

    @NonNull
    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoAdapter.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoItem videoItem = videoList.get(position);

        // Glide loads a frame from the local video path as the thumbnail, cropped to fill the
        // view.
        Glide.with(context)
                .load(videoItem.getVideoPath())
                .centerCrop()
                .into(holder.videoImage);

        // Recycled holders may carry another row's checkbox state, so both branches set visibility
        // explicitly; only selected rows show a ticked, accent-tinted checkbox.
        if (selectedvideoItems.contains(position)) {
            Global.printLog("TAG", "selectedItems position: " + position);
            holder.videoCheckBox.setVisibility(View.VISIBLE);
            holder.videoCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                holder.videoCheckBox.setButtonTintList(ColorStateList.valueOf(ThemeColorHelper.getAccentColor(context)));
            }
            holder.videoCheckBox.setChecked(true);
        } else {
            holder.videoCheckBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoItem = videoItem;
                mPosition = position;
                // While selection mode is active, a tap only toggles the row and nothing opens.
                if (VideoAdapter.actionMode != null) {
                    toggleSelection(position, holder);
                } else {
                    // Counter gate: with intersttital_middle_clickcounter1 at 2 and the counter
                    // starting at 0, taps one to three increment it and open the player directly.
                    // The fourth tap (counter 3, which is at least 2 + 1) enters the ad branch and
                    // resets the counter to 0.
                    if (AdsID.intersttital_middle_clickcounter >= (AdsID.intersttital_middle_clickcounter1 + 1)) {

                        // Reset before any ad call, so the count restarts whichever path follows.
                        AdsID.intersttital_middle_clickcounter = 0;
                        // Without a network connection the player opens directly.
                        if (AdsHelper.isNetworkAvailable(context)) {
                            // Network_Full is compared ignoring case; any value not matched below
                            // opens the player directly, as does "c" when isLinkAds is false.
                            if (AdsID.Network_Full.equalsIgnoreCase("a")) {

                                // Taken when at least one of the three IDs is empty. When all
                                // three are set, the else branch rotates through them using
                                // adsValue instead.
                                if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full) || AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {

                                    // True when the MiddleHelper or FB ID is empty; the code then
                                    // pairs whichever of them is set with the custom link. When
                                    // false, both are set and the custom link is empty, and the
                                    // branches below alternate the two interstitials.
                                    if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                                        if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                            // Only MiddleHelper and custom link set: full_ads true
                                            // shows the MiddleHelper interstitial and sets it
                                            // false. False opens the custom link (or the player
                                            // when isLinkAds is off) and sets it true.
                                            if (AdsID.full_ads) {
                                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        // A failed MiddleHelper load goes through
                                                        // mFailVideoFullAds, which may try FB before opening
                                                        // the player.
                                                        mFailVideoFullAds();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        getVideoactivity();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        getVideoactivity();
                                                    }
                                                });


                                                // Flipped right after the request rather than in a
                                                // callback, so the next qualifying tap takes the
                                                // other branch even if this ad fails.
                                                AdsID.full_ads = false;
                                            } else {
                                                if (!AdsID.isLinkAds) {
                                                    getVideoactivity();
                                                } else {
                                                    // The custom tab path does not start the player;
                                                    // only the tab is shown for this tap.
                                                    mShowVideoCustomAds();
                                                }
                                                AdsID.full_ads = true;
                                            }
                                        } else {
                                            // FB plus custom links, alternating the same way. If
                                            // neither pair is configured, the player opens
                                            // directly.
                                            if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {

                                                if (AdsID.full_ads) {
                                                    // Unlike the MiddleHelper path, a failed FB load
                                                    // here opens the player directly with no further
                                                    // fallback.
                                                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                                        @Override
                                                        public void onAdFailedToLoad() {
                                                            getVideoactivity();
                                                        }

                                                        @Override
                                                        public void onAdclosed() {
                                                            getVideoactivity();
                                                        }

                                                        @Override
                                                        public void onNoNeedToShow() {
                                                            getVideoactivity();
                                                        }
                                                    });

                                                    AdsID.full_ads = false;
                                                } else {

                                                    if (!AdsID.isLinkAds) {
                                                        getVideoactivity();
                                                    } else {
                                                        mShowVideoCustomAds();
                                                    }
                                                    AdsID.full_ads = true;
                                                }

                                            } else {
                                                getVideoactivity();
                                            }
                                        }
                                    } else if (!AdsID.full_ads) {

                                        // Both interstitial IDs set: full_ads false shows FB and
                                        // sets it true, and true shows MiddleHelper and sets it
                                        // false, so the two alternate on qualifying taps.
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context,
                                                new FBMiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        getVideoactivity();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        getVideoactivity();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        getVideoactivity();
                                                    }
                                                });

                                        AdsID.full_ads = true;
                                    } else {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailVideoFullAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getVideoactivity();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getVideoactivity();
                                            }
                                        });

                                        AdsID.full_ads = false;
                                    }
                                } else {
                                    // All three IDs set: adsValue picks the path, with 1 for FB, 2
                                    // for the custom link or the player, and any other value for
                                    // MiddleHelper.
                                    if (AdsID.adsValue != 1 && AdsID.adsValue != 2) {
                                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                mFailVideoFullAds();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getVideoactivity();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getVideoactivity();
                                            }
                                        });

                                    } else if (AdsID.adsValue == 1) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getVideoactivity();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getVideoactivity();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getVideoactivity();
                                            }
                                        });

                                    } else {
                                        if (AdsID.isLinkAds) {
                                            mShowVideoCustomAds();
                                        } else {
                                            getVideoactivity();
                                        }

                                    }

                                    // Advances the rotation after the request; starting from 0 it
                                    // runs 0, 1, 2, 0, so the three choices take turns.
                                    if (AdsID.adsValue == 2) {
                                        AdsID.adsValue = 0;
                                    } else {
                                        AdsID.adsValue++;
                                    }

                                }

                            } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                                // "g" is Admob only. A failed load falls back as the other
                                // Admob paths do.
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mFailVideoFullAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getVideoactivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getVideoactivity();
                                    }
                                });

                            } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                                // Every FB callback here, including a failed load, opens the
                                // player.
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getVideoactivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getVideoactivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getVideoactivity();
                                    }
                                });

                            } else if (AdsID.Network_Full.equalsIgnoreCase("c") && AdsID.isLinkAds) {
                                mShowVideoCustomAds();
                            } else {
                                getVideoactivity();
                            }
                        } else {
                            getVideoactivity();
                        }

                        AdsID.intersttital_middle_clickcounter = 0;
                    } else {
                        // Below the threshold the tap only counts and opens the player
                        // immediately.
                        AdsID.intersttital_middle_clickcounter++;

                        getVideoactivity();

                    }


                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Starts the mode only once. The context must be an AppCompatActivity, or the cast
                // throws ClassCastException.
                if (actionMode == null) {
                    actionMode = ((AppCompatActivity) (context)).startSupportActionMode(actionModeCallback);
                }
                // Toggling in the same gesture means starting the mode also selects the pressed
                // row.
                toggleSelection(position, holder);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView videoImage;
        CheckBox videoCheckBox;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.videoThumbnail);
            videoCheckBox = itemView.findViewById(R.id.videoCheckBox);
        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Flips the index list entry and the item's flag together, then rebinds the row and recounts
     * the title.
     */
    private void toggleSelection(int position, VideoAdapter.VideoViewHolder holder) {
        if (selectedvideoItems.contains(position)) {
            // Integer.valueOf makes remove match by value; remove(int) would drop the entry at
            // that index instead.
            selectedvideoItems.remove(Integer.valueOf(position));
        } else {
            selectedvideoItems.add(position);
        }

        VideoItem videoItem = videoList.get(position);
        videoItem.setSelected(!videoItem.isSelected());
        holder.videoCheckBox.setChecked(videoItem.isSelected());

        // Rebinding reapplies checkbox visibility from the index list, which hides the checkbox of
        // a row just unselected.
        notifyItemChanged(position);
        updateActionModeTitle();
    }

    /**
     * Title reads "N selected". When the count reaches 0, the mode is finished and the
     * listener is told the mode finished.
     */
    private void updateActionModeTitle() {
        if (actionMode != null) {
            int selectedCount = selectedvideoItems.size();
            // For example, three selected rows show "3 selected".
            actionMode.setTitle(String.valueOf(selectedCount) + " selected");

            if (selectedCount == 0) {
                actionMode.finish();
                if (actionModeListenervideo != null) {
                    actionModeListenervideo.onActionModeFinished();
                }
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every row; the next getVideoactivity copies this new
     * list.
     */
    public void setVideoList(List<VideoItem> videoList) {
        Global.printLog("TAG", "albumlist: ");
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, which clears every selection and nulls the
     * shared mode.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Built from each item's selected flag, not from the index list, and returned as a new list in
     * adapter order; it is empty when nothing is selected.
     */
    public List<VideoItem> getSelectedVideoList() {
        List<VideoItem> selectednewVideoItems = new ArrayList<>();
        for (VideoItem item : videoList) {
            if (item.isSelected()) {
                selectednewVideoItems.add(item);
            }
        }
        return selectednewVideoItems;
    }

    /**
     * Registers the mode with the listener and wires the select-all item's click listener
     * directly. onActionItemClicked returns false, so other menu items are not handled here.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (actionModeListenervideo != null) {
                actionModeListenervideo.onActionModeStarted();
            }
            mode.getMenuInflater().inflate(R.menu.action_mode_menu, menu);
            MenuItem selectAllMenuItem = menu.findItem(R.id.action_select_all);

            selectAllMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    selectAll();
                    return true;
                }
            });

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Global.printLog("TAG", "onDestroyActionMode: ");
            // The index list and every item's selected flag are cleared, so a later share or
            // delete holds only what the next mode selects.
            selectedvideoItems.clear();
            for (VideoItem videoItem : videoList) {
                videoItem.setSelected(false);
            }
            isAllSelected = false;
            notifyDataSetChanged();
            // Nulled so later taps open videos and the next long press starts a fresh mode.
            actionMode = null;
            if (actionModeListenervideo != null) {
                actionModeListenervideo.onActionModeFinished();
            }
        }
    };


    /**
     * Copies the whole current list into FullScreenVideoActivity's static list, clearing it first
     * so earlier contents don't linger. It then passes mPosition as video_position, an index into
     * that copied list.
     */
    public void getVideoactivity() {
        Intent intentdatail = new Intent(context, FullScreenVideoActivity.class);
        FullScreenVideoActivity.videoList.clear();
        FullScreenVideoActivity.videoList.addAll(videoList);
        intentdatail.putExtra("video_position", mPosition);
        context.startActivity(intentdatail);
    }


    /**
     * Sets two static AdsID flags, then opens AdsID.mLinkads in a Custom Tab with the Primary
     * toolbar colour; the player is not started here.
     */
    public void mShowVideoCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromVideoFragmentAdClick = true;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.Primary))
                .setInstantAppsEnabled(true)
                .build();
        AdsHelper.openCustomTab(context, customTabsIntent, Uri.parse(AdsID.mLinkads));
    }

    /**
     * Fallback after a MiddleHelper load fails. With isbacklinkFail on, it tries the FB
     * interstitial, whose every callback opens the player; otherwise it opens the player at once.
     */
    public void mFailVideoFullAds() {

        if (AdsID.isbacklinkFail) {

            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context,
                    new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getVideoactivity();
                        }

                        @Override
                        public void onAdclosed() {
                            getVideoactivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getVideoactivity();
                        }
                    });


        } else {
            getVideoactivity();
        }

    }

    /**
     * Implemented by the host to react when the selection mode starts and ends.
     */
    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }

    /**
     * Toggles on isAllSelected. With 5 videos, the first call puts positions 0 to 4 in the list
     * and sets every flag, giving "5 selected". The next call clears both, the count drops to 0,
     * and updateActionModeTitle finishes the mode.
     */
    public void selectAll() {
        // Cleared first so the select branch never adds duplicate positions.
        selectedvideoItems.clear();

        if (!isAllSelected) {
            for (int i = 0; i < videoList.size(); i++) {
                selectedvideoItems.add(i);
                videoList.get(i).setSelected(true);
            }
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setSelected(false);
            }
        }

        isAllSelected = !isAllSelected;
        notifyDataSetChanged();
        updateActionModeTitle();
    }

    /**
     * Decides by count instead of the flag. With 5 videos and 2 selected, it adds the 3 missing
     * positions, giving 5. With all 5 selected, it clears everything and the mode finishes at 0.
     */
    public void toggleSelectAll() {
        if (selectedvideoItems.size() < videoList.size()) {
            for (int i = 0; i < videoList.size(); i++) {
                // The contains check avoids duplicate positions, which would inflate the selected
                // count.
                if (!selectedvideoItems.contains(i)) {
                    selectedvideoItems.add(i);
                    videoList.get(i).setSelected(true);
                }
            }
        } else {
            selectedvideoItems.clear();
            for (VideoItem videoItem : videoList) {
                videoItem.setSelected(false);
            }
        }
        notifyDataSetChanged();
        updateActionModeTitle();
    }

}
