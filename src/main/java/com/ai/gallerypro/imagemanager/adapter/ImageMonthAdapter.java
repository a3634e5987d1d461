/*
 * Shows a grid of images split by month header rows and opens a tapped image full screen,
 * sometimes after an interstitial or link ad. getItemViewType, onCreateViewHolder and
 * onBindViewHolder pick a header or image row from each ImageItem's isHeader flag. A tap ends in
 * onPhotoItemClick, which counts clicks in the static AdsID fields and picks an ad route. Every
 * route ends in getphotoActivty, either directly or from an ad listener callback; only
 * mShowPhotoCustomAds opens a link instead. mPosition carries the tapped position from the click
 * to that later call.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * imageItems holds headers and images in one sequence, so a RecyclerView position indexes it
 * directly for view type, binding and the full-screen hand-off.
 */
public class ImageMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Image rows use 1 and headers use VIEW_TYPE_HEADER (0); any item whose isHeader is false
     * becomes an image row.
     */
    private static final int VIEW_TYPE_IMAGE = 1;
    private List<ImageItem> imageItems;
    public static int VIEW_TYPE_HEADER = 0;
    /**
     * Set on each tap and read later, possibly from an ad callback, by getphotoActivty, so it must
     * still index imageItems when the viewer opens.
     */
    int mPosition;
    public ImageMonthAdapter(Context context, List<ImageItem> imageItems) {
        Global.printLog("TAG", "ImageMonthAdapter: ");
        this.context = context;
        this.imageItems = imageItems;
    }

    /**
     * A new formatter is built on each call, giving the full month name and a four-digit year in
     * the device's default locale.
     */
    private String getFormattedDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        return sdf.format(date);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item is asked for its own type, so header rows may sit anywhere in the list.
        return imageItems.get(position).isHeader() ? VIEW_TYPE_HEADER : VIEW_TYPE_IMAGE;

    }

    /**
     * Opens the viewer at once on most taps and routes through an ad only when the shared click
     * counter passes the limit in AdsID.intersttital_middle_clickcounter1.
     */
    void onPhotoItemClick(final int position, View view) {
        mPosition = position;
        // With the limit at 2 and the counter starting at 0, taps one to three raise the counter
        // to 3 and open directly, and the fourth tap takes the ad route and resets the counter to
        // 0.
        if (AdsID.intersttital_middle_clickcounter >= AdsID.intersttital_middle_clickcounter1 + 1) {
            AdsID.intersttital_middle_clickcounter = 0;
            // With no network the ad branches are skipped and the viewer opens directly.
            if (AdsHelper.isNetworkAvailable(context)) {
                // The value of AdsID.Network_Full chooses which helper, if any, shows the ad; an
                // unmatched value opens the viewer directly.
                if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                    // When all three ad IDs are set, AdsID.adsValue rotates the helper across
                    // taps.
                    if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        // The default case covers 0 and any value other than 1 or 2.
                        switch (AdsID.adsValue) {
                            default:
                                // If this ad fails to load, mShowPhotoFullAds gets a second chance
                                // before the viewer opens; closing it or having nothing to show
                                // opens the viewer.
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mShowPhotoFullAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getphotoActivty();

                                    }
                                });
                                break;
                            // Each of this helper's three callbacks opens the viewer, so no
                            // further ad is tried.
                            case 1:
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getphotoActivty();

                                    }
                                });
                                break;
                            // Opens the link ad when AdsID.isLinkAds is set; otherwise goes
                            // straight to the viewer.
                            case 2:
                                if (AdsID.isLinkAds) {
                                    mShowPhotoCustomAds();
                                } else {
                                    getphotoActivty();
                                }
                                break;
                        }
                        // Advances the rotation after the choice, so with adsValue at 0 the next
                        // ad tap uses case 1, then case 2, then wraps to 0.
                        if (AdsID.adsValue == 2) {
                            AdsID.adsValue = 0;
                        } else {
                            AdsID.adsValue = AdsID.adsValue + 1;
                        }
                    } else if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                        // Here one ad ID is empty; AdsID.full_ads alternates between the remaining
                        // helper and the link ad or plain open on each ad tap.
                        if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                            if (AdsID.full_ads) {
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mShowPhotoFullAds();

                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getphotoActivty();

                                    }
                                });
                                // Flipped after the call, so the next ad tap goes to the link
                                // branch below.
                                AdsID.full_ads = false;
                            } else {
                                if (!AdsID.isLinkAds) {
                                    getphotoActivty();
                                } else {
                                    mShowPhotoCustomAds();
                                }
                                AdsID.full_ads = true;
                            }
                        } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                            // Same alternation as above, using the other helper's ID together with
                            // the custom ID.
                            if (AdsID.full_ads) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getphotoActivty();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getphotoActivty();

                                    }
                                });
                                AdsID.full_ads = false;
                            } else {
                                if (!AdsID.isLinkAds) {
                                    getphotoActivty();
                                } else {
                                    mShowPhotoCustomAds();
                                }
                                AdsID.full_ads = true;
                            }
                        } else {
                            // Reached when no usable pair of IDs remains; mShowPhotoFullAds
                            // decides whether any ad is tried.
                            mShowPhotoFullAds();
                        }
                    } else {
                        // Only the custom ID is empty, so full_ads alternates between the two
                        // helpers, starting from whichever side its current value picks.
                        if (!AdsID.full_ads) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    getphotoActivty();
                                }

                                @Override
                                public void onAdclosed() {
                                    getphotoActivty();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getphotoActivty();

                                }
                            });
                            AdsID.full_ads = true;

                        } else {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    mShowPhotoFullAds();

                                }

                                @Override
                                public void onAdclosed() {
                                    getphotoActivty();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getphotoActivty();

                                }

                            });
                            AdsID.full_ads = false;
                        }
                    }
                } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                    // A single helper is used for this value, with mShowPhotoFullAds as the
                    // fallback when it fails to load.
                    MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            mShowPhotoFullAds();

                        }

                        @Override
                        public void onAdclosed() {
                            getphotoActivty();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getphotoActivty();

                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getphotoActivty();
                        }

                        @Override
                        public void onAdclosed() {
                            getphotoActivty();

                        }

                        @Override
                        public void onNoNeedToShow() {
                            getphotoActivty();

                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                    // For this value no interstitial is tried: the link ad or the viewer,
                    // depending on AdsID.isLinkAds.
                    if (AdsID.isLinkAds) {
                        mShowPhotoCustomAds();
                    } else {
                        getphotoActivty();
                    }
                } else {
                    getphotoActivty();
                }
            } else {
                getphotoActivty();
            }
            // Resets the counter again after the ad branch, so the next tap starts a new count.
            AdsID.intersttital_middle_clickcounter = 0;
        } else {
            // Below the limit each tap only raises the counter and opens the viewer.
            AdsID.intersttital_middle_clickcounter = AdsID.intersttital_middle_clickcounter + 1;
            getphotoActivty();
        }
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type from getItemViewType picks which layout is inflated and which holder wraps
        // it.
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = inflater.inflate(R.layout.item_image_grid, parent, false);
            return new ImageViewHolder(itemView);
        }
    }

    /**
     * Copies the whole list, headers included, into the static list, so "position" indexes the
     * same sequence. mPosition must still index imageItems when this runs.
     */
    public void getphotoActivty() {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        // The static list is cleared first, so it holds only this adapter's current items and the
        // passed position matches it.
        FullScreenImageActivity.Images.clear();
        FullScreenImageActivity.Images.addAll(imageItems);
        intent.putExtra("position", mPosition);
        // The URL is read at the same index as the position extra, so both refer to the tapped
        // item.
        intent.putExtra("imageName", imageItems.get(mPosition).getImageUrl());
        Global.printLog("TAG", "getImagePath(): " + imageItems.get(mPosition).getImageUrl());
        context.startActivity(intent);
    }

    /**
     * Fallback used when another ad fails to load: tries this helper only if AdsID.isbacklinkFail
     * is set; each callback and the else branch open the viewer.
     */
    public void mShowPhotoFullAds() {
        if (AdsID.isbacklinkFail) {
            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                @Override
                public void onAdFailedToLoad() {
                    getphotoActivty();
                }

                @Override
                public void onAdclosed() {
                    getphotoActivty();

                }

                @Override
                public void onNoNeedToShow() {
                    getphotoActivty();

                }
            });
        } else {
            getphotoActivty();
        }
    }

    // Opens the link ad in a custom tab
    private void mShowPhotoCustomAds() {
        // Both flags are raised before the tab opens, so they are already set when control returns
        // from the tab; this method does not open the viewer itself.
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromMonthPhotoFragmentAdClick = true;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.Primary))
                .setInstantAppsEnabled(true)
                .build();
        // The target comes from AdsID.mLinkads and is parsed on each call.
        AdsHelper.openCustomTab(context, customTabsIntent, Uri.parse(AdsID.mLinkads));
    }

    /**
     * Header row: binding sets only its text, from the item's date.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.headerTextView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            ImageItem currentItem = imageItems.get(position);
            // Each header shows its own item's dateTaken formatted as month and year, so the
            // caller must give header items a date.
            headerViewHolder.headerTextView.setText(getFormattedDate(currentItem.getDateTaken()));
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ImageItem currentItem = imageItems.get(position);
            // A null item or URL skips the image load but still gets a click listener.
            if (currentItem != null && currentItem.getImageUrl() != null) {
                Glide.with(context)
                        .load(currentItem.getImageUrl())
                        .centerCrop()
                        .into(imageViewHolder.grid_imageView);
            }
            // Set the onClickListener for the item view
            imageViewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 1));
        }

    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by Glide with a center-cropped image in onBindViewHolder.
         */
        ImageView grid_imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            grid_imageView = itemView.findViewById(R.id.grid_imageView);
        }
    }
    /**
     * Replaces the list reference rather than merging, and rebinds every row.
     */
    public void updateMonth(List<ImageItem> newImages) {
        Global.printLog("TAG", "updateData: ");
        // A null list becomes empty, so getItemCount and getItemViewType never read a null list.
        if (newImages == null) {
            newImages = new ArrayList<>();
        }
        this.imageItems = newImages;
        notifyDataSetChanged();
    }
}
