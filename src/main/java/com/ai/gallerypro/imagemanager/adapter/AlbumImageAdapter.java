/*
 * Shows an album's images in a RecyclerView grid, loading each URL with Glide, and lets the user
 * either open an image in FullalbumImageActivity or long-press to enter a multi-select action
 * mode. A tap outside action mode first runs a click-counter check that can route the user through
 * an interstitial or link ad, chosen from static settings in AdsID. Every ad listener path, on
 * close, failure or no-show, ends in getToAlbActivity, so the viewer opens after the ad flow.
 * Selection state lives in a list of positions that toggleSelection, selectAllImages and
 * onDestroyActionMode change, and updateActionModeTitle keeps the action mode title and the host
 * activity's wallpaper control in step with it.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.AlbumImagesActivity;
import com.ai.gallerypro.imagemanager.activity.FullalbumImageActivity;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context passed in must be an AppCompatActivity, because the long-press handler casts it to
 * one to start the support action mode.
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.ImageViewHolder> {

   private Context context;
   private List<String> imageUrls;
   private List<String> imageNames;
   /**
    * Holds adapter positions, not URLs, in the order they were selected; getSelectedImages maps
    * them back to URLs on demand.
    */
   private List<Integer> selectedItems = new ArrayList<>();
   /**
    * Static, so one action mode is shared by every instance of this adapter; onDestroyActionMode
    * resets it to null, which is what the click handler checks to decide between selecting and
    * opening.
    */
   public static ActionMode actionMode;
   private ActionModeListener actionModeListener;
   /**
    * Set on each tap before any ad flow starts, so getToAlbActivity can read the tapped position
    * later from an ad callback that has no position of its own.
    */
   int mAlmImgPosition;
   public AlbumImageAdapter(Context context, List<String> imageUrls, List<String> imageNames, ActionModeListener actionModeListener) {
      this.context = context;
      this.imageUrls = imageUrls;
      this.imageNames = imageNames;
      this.actionModeListener = actionModeListener;
   }

   @Override
   public ImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_album_image, parent, false);
      return new ImageViewHolder(view);
   }

   @Override
   public void onBindViewHolder(final ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
      String imageUrl = imageUrls.get(position);

      // Selected cells show a checked checkbox; unselected ones hide it with GONE, which also
      // clears a checkbox left over from a recycled selected cell.
      if (selectedItems.contains(position)) {
         holder.checkBox.setVisibility(View.VISIBLE);
         holder.checkBox.setButtonDrawable(R.drawable.custom_checkbox);
         // The accent tint is applied only on Android M and newer; older versions keep the
         // drawable's own colours.
         if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(ThemeColorHelper.getAccentColor(context)));
         }
         holder.checkBox.setChecked(true);
      } else {
         holder.checkBox.setVisibility(View.GONE);
      }

      // centerCrop fills the square cell and dontAnimate stops Glide's cross-fade, which would
      // flicker whenever notifyItemChanged rebinds a cell during selection.
      Glide.with(context)
              .load(imageUrl)
              .centerCrop()
              .dontAnimate()
              .into(holder.imageView);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            mAlmImgPosition = position;
            // While action mode is active a tap only toggles selection and never opens the image
            // or shows an ad.
            if (actionMode != null) {
               toggleSelection(mAlmImgPosition, holder);
            } else {
               // Ads run only once the shared counter passes the threshold; for example, with a
               // threshold of 2 and a counter starting at 0, taps at counts 0, 1 and 2 increment
               // and open directly, and the next tap (count 3) takes the ad path and resets the
               // counter to 0.
               if (AdsID.intersttital_middle_clickcounter >= (AdsID.intersttital_middle_clickcounter1 + 1)) {

                  AdsID.intersttital_middle_clickcounter = 0;

                  // Without a network every ad branch is skipped and the image opens directly.
                  if (AdsHelper.isNetworkAvailable(context)) {

                     // Network_Full is matched case-insensitively against single-letter codes; any
                     // other value falls through to opening the image with no ad.
                     if (AdsID.Network_Full.equalsIgnoreCase("a")) {

                        // With all three ad IDs set, the ad source is rotated by adsValue: 1 uses
                        // FBMiddleHelper, 2 uses the link ad when isLinkAds is set, and 0 or any
                        // other value uses MiddleHelper.
                        if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {

                           switch (AdsID.adsValue) {
                              default:
                                 MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onNoNeedToShow() {
                                       getToAlbActivity();
                                    }

                                    @Override
                                    public void onAdFailedToLoad() {
                                       mFailCounterAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                       getToAlbActivity();
                                    }
                                 });
                                 break;
                              case 1:
                                 FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onNoNeedToShow() {
                                       getToAlbActivity();
                                    }

                                    @Override
                                    public void onAdFailedToLoad() {
                                       getToAlbActivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                       getToAlbActivity();
                                    }
                                 });
                                 break;
                              case 2:
                                 if (AdsID.isLinkAds) {
                                    mShowCustomAds();
                                 } else {
                                    getToAlbActivity();
                                 }
                                 break;
                           }
                           // Advances the rotation after the ad request is issued, so starting
                           // from 0 successive ad taps cycle 0, 1, 2, 0.
                           if (AdsID.adsValue == 2) {
                              AdsID.adsValue = 0;
                           } else {
                              AdsID.adsValue++;
                           }

                        } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                           // With only these two IDs set, full_ads alternates the source: false
                           // shows the FBMiddleHelper ad and flips it to true, true shows the
                           // MiddleHelper ad and flips it back.
                           if (!AdsID.full_ads) {
                              FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                 @Override
                                 public void onNoNeedToShow() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdFailedToLoad() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdclosed() {
                                    getToAlbActivity();
                                 }
                              });
                              AdsID.full_ads = true;

                           } else {
                              MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                 @Override
                                 public void onNoNeedToShow() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdFailedToLoad() {
                                    mFailCounterAds();
                                 }

                                 @Override
                                 public void onAdclosed() {
                                    getToAlbActivity();

                                 }
                              });
                              AdsID.full_ads = false;
                           }

                        } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                           // In this pair the flag works the other way round: true shows the
                           // FBMiddleHelper ad and false opens the link ad or the image, each call
                           // flipping the flag.
                           if (AdsID.full_ads) {
                              FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                                 @Override
                                 public void onNoNeedToShow() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdFailedToLoad() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdclosed() {
                                    getToAlbActivity();
                                 }
                              });
                              AdsID.full_ads = false;
                           } else {

                              if (AdsID.isLinkAds) {
                                 mShowCustomAds();
                              } else {
                                 getToAlbActivity();
                              }
                              AdsID.full_ads = true;
                           }
                        } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                           // Alternates between the MiddleHelper ad (flag true) and the link ad or
                           // a direct open (flag false).
                           if (AdsID.full_ads) {
                              MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                                 @Override
                                 public void onNoNeedToShow() {
                                    getToAlbActivity();
                                 }

                                 @Override
                                 public void onAdFailedToLoad() {
                                    mFailCounterAds();

                                 }

                                 @Override
                                 public void onAdclosed() {
                                    getToAlbActivity();
                                 }
                              });
                              AdsID.full_ads = false;
                           } else {
                              if (AdsID.isLinkAds) {
                                 mShowCustomAds();
                              } else {
                                 getToAlbActivity();

                              }
                              AdsID.full_ads = true;
                           }
                        }

                     } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                        // MiddleHelper failures go through mFailCounterAds, which may try
                        // FBMiddleHelper before opening the image, whereas FBMiddleHelper failures
                        // open the image directly.
                        MiddleHelper.getSharedInstance().showQuickMiddleAd(context, new MiddleHelper.MyMiddleAdsListner() {
                           @Override
                           public void onNoNeedToShow() {
                              getToAlbActivity();
                           }

                           @Override
                           public void onAdFailedToLoad() {
                              mFailCounterAds();
                           }

                           @Override
                           public void onAdclosed() {
                              getToAlbActivity();
                           }
                        });
                     } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
                           @Override
                           public void onNoNeedToShow() {
                              getToAlbActivity();
                           }

                           @Override
                           public void onAdFailedToLoad() {
                              getToAlbActivity();
                           }

                           @Override
                           public void onAdclosed() {
                              getToAlbActivity();
                           }
                        });
                     } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                        // The link ad replaces the interstitial only when isLinkAds is on;
                        // otherwise the image opens with no ad.
                        if (AdsID.isLinkAds) {
                           mShowCustomAds();
                        } else {
                           getToAlbActivity();

                        }
                     } else {
                        getToAlbActivity();
                     }

                  } else {
                     getToAlbActivity();
                  }
                  AdsID.intersttital_middle_clickcounter = 0;

               } else {
                  // Below the threshold the tap only counts toward the next ad and opens the image
                  // at once.
                  AdsID.intersttital_middle_clickcounter++;
                  getToAlbActivity();
               }
            }
         }
      });

      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

         @Override
         public boolean onLongClick(View v) {

            // The first long press starts action mode and notifies the listener; later long
            // presses while it is active only toggle the pressed item.
            if (actionMode == null) {
               actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
               if (actionModeListener != null) {
                  actionModeListener.onActionModeStarted();
               }
            }
            toggleSelection(position, holder);

            return true;
         }
      });

      // Sets the activated state from the same selection list, so a background selector can
      // reflect selection on rebind.
      holder.itemView.setActivated(selectedItems.contains(position));
   }

   @Override
   public int getItemCount() {

      // A null list is treated as empty, so the RecyclerView shows nothing instead of throwing.
      return imageUrls != null ? imageUrls.size() : 0;
   }

   public class ImageViewHolder extends RecyclerView.ViewHolder {

      ImageView imageView;
      CheckBox checkBox;

      public ImageViewHolder(View itemView) {

         super(itemView);
         imageView = itemView.findViewById(R.id.alm_img);
         checkBox = itemView.findViewById(R.id.alm_checkbox);
      }
   }

   public ActionMode getActionMode() {
      return actionMode;

   }

   /**
    * Returns URLs in selection order, not grid order; positions at or past the current list size
    * are skipped, which covers a selection left over after setData swaps in a shorter list.
    */
   public List<String> getSelectedImages() {
      List<String> selectedImages = new ArrayList<>();

      for (int position : selectedItems) {
         if (position < imageUrls.size()) {
            selectedImages.add(imageUrls.get(position));
         }
      }

      return selectedImages;
   }

   private void toggleSelection(final int position, ImageViewHolder holder) {

      // The position is boxed before removal so List.remove deletes the value; remove(3) with a
      // bare int would remove the element at index 3 instead.
      if (selectedItems.contains(position)) {
         selectedItems.remove(Integer.valueOf(position));
      } else {
         selectedItems.add(position);
      }

      // Only the changed cell is rebound, which redraws its checkbox through onBindViewHolder.
      notifyItemChanged(position);

      updateActionModeTitle();
   }

   private void selectAllImages() {
      // Clearing first keeps each position in the list once, even if some were already selected.
      selectedItems.clear();
      for (int i = 0; i < getItemCount(); i++) {
         selectedItems.add(i);
      }
      notifyDataSetChanged();

      updateActionModeTitle();
   }

   /**
    * Does nothing outside action mode; inside it, the title and the host activity's controls are
    * derived from the selection count.
    */
   private void updateActionModeTitle() {
      if (actionMode != null) {
         int selectedItemCount = selectedItems.size();

         // The wallpaper control is made visible only when exactly one image is selected and
         // hidden for zero or several, for example 1 shows it and 2 hides it.
         if (selectedItemCount == 1) {

            if (AlbumImagesActivity.getInstance() != null) {
               AlbumImagesActivity.getInstance().visiblewallpaper();
            }

         } else {
            if (AlbumImagesActivity.getInstance() != null) {
               AlbumImagesActivity.getInstance().gonewallpaper();
            }
         }
         actionMode.setTitle(String.valueOf(selectedItemCount) + " selected");
         // Deselecting the last item ends action mode, and finish in turn runs onDestroyActionMode
         // to clear the selection and null the static field.
         if (selectedItemCount == 0) {
            actionMode.finish();
            if (actionModeListener != null) {
               actionModeListener.onActionModeFinished();
            }
         }
      }
   }

   /**
    * Copies this adapter's whole URL list into FullalbumImageActivity's static list before
    * starting it, so the viewer can page through every image, with the intent carrying only the
    * start index.
    */
   public void getToAlbActivity() {
      Intent albImgIntent = new Intent(context, FullalbumImageActivity.class);

      // Clearing first stops URLs from an earlier album staying in the shared static list.
      FullalbumImageActivity.imageUrls.clear();
      FullalbumImageActivity.imageUrls.addAll(imageUrls);
      // Pass the clicked position to FullalbumImageActivity
      albImgIntent.putExtra("clickedPosition", mAlmImgPosition);

      context.startActivity(albImgIntent);
   }

   /**
    * Fallback used when a MiddleHelper ad fails: if isbacklinkFail is set it tries an
    * FBMiddleHelper ad, whose three outcomes all open the image; otherwise it opens the image at
    * once.
    */
   public void mFailCounterAds() {
      if (AdsID.isbacklinkFail) {
         FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(context, new FBMiddleHelper.MyMiddleAdsListner() {
            @Override
            public void onNoNeedToShow() {
               getToAlbActivity();
            }

            @Override
            public void onAdFailedToLoad() {
               getToAlbActivity();
            }

            @Override
            public void onAdclosed() {
               getToAlbActivity();
            }
         });

      } else {
         getToAlbActivity();
      }
   }

   /**
    * Opens the configured link in a Custom Tab instead of the image viewer; the two AdsID flags
    * are set first so other code can tell this tab came from an album-image ad click.
    */
   public void mShowCustomAds() {
      AdsID.isFromLinkAdClick = true;
      AdsID.isFromAlbumsImageFragmentAdClick = true;
      String url = AdsID.mLinkads;
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setToolbarColor(ContextCompat.getColor(context, R.color.Primary));
      CustomTabsIntent customTabsIntent = builder.build();
      // Allows the tab to hand the URL to an instant app when one can handle it.
      customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);

      AdsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url));
   }

   /**
    * Lets the host react to action mode starting and ending.
    */
   public interface ActionModeListener {
      void onActionModeStarted();

      void onActionModeFinished();
   }
   /**
    * Replaces the list reference and rebinds everything; the selection list is kept, so old
    * positions may point at different images afterwards.
    */
   public void setData(List<String> imageUrls) {
      this.imageUrls = imageUrls;

      notifyDataSetChanged();
   }
   // Action mode callback
   private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
         // Creates the contextual menu and wires its select-all item through its own click
         // listener, so onActionItemClicked never has to handle it.
         if (actionModeListener != null) {
            actionModeListener.onActionModeStarted();
         }
         MenuInflater inflater = mode.getMenuInflater();
         inflater.inflate(R.menu.action_mode_menu, menu);

         MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
         selectAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
               selectAllImages();
               return true;
            }
         });

         return true;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
         return true;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
         // Returning false leaves any other menu item unhandled by this callback.
         return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {
         // Runs whenever the mode ends, through the back button or finish, so the selection is
         // always cleared and every checkbox hidden together.
         selectedItems.clear();
         notifyDataSetChanged();
         // Resetting the static field here is what lets the next tap open an image and the next
         // long press start a new action mode.
         actionMode = null;
         if (actionModeListener != null) {
            actionModeListener.onActionModeFinished();
         }

      }
   };
}
