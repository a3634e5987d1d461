/*
 * Shows the photos of the static Images list in a swipeable full-screen pager with a one-row
 * thumbnail strip, and acts on the photo of the current page: share, delete, edit, favourite, move
 * or copy to an album, details, open with, wallpaper and slideshow. A caller fills Images and
 * passes a "position" extra before starting; onCreate drops header rows, shifts the position to
 * match, and gives the pager its own copy of the list. Nearly every action reads
 * viewPager.getCurrentItem() and indexes Images with it, so both lists must stay in step. On
 * Android R and above, deletes and moves go through a system delete prompt whose result, in
 * deleteResultLauncher, finishes the screen; below R, files are deleted directly and the screen
 * also finishes. The edit button passes through a counter-driven ad gate whose paths end in
 * getEditActivity, including the return from a link ad through onRestart.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.recyclerViewPagerImageIndicator;
import com.ai.gallerypro.imagemanager.database.ImageDatabaseHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.helper.ZoomageView;
import com.ai.gallerypro.imagemanager.interfaces.imageIndicatorListener;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.utils.LegacyCompatFileProvider;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The thumbnail strip's adapter receives this activity as its imageIndicatorListener, so a tap on
 * a thumbnail arrives in onImageIndicatorClicked.
 */
public class FullScreenImageActivity extends AppCompatActivity implements imageIndicatorListener {
    String imageName;
    /**
     * Shared by several handlers: the edit button and deleteimagesdialog store the current page's
     * path here, and getEditActivity sends whatever it holds at that moment, including when
     * onRestart opens the editor after a link ad.
     */
    String imagePath;
    /**
     * initialPosition is the raw "position" extra, which still counts header rows; currentPosition
     * is the same photo counted among photos only, after onCreate removes the headers. Several
     * click handlers declare a local currentPosition that shadows this field.
     */
    int initialPosition, currentPosition;
    LinearLayout photo_share, photo_delete, photo_edit, photo_linear;
    ImageView photo_favourite;
    private ViewPager viewPager;
    private boolean isFavorite = false;
    /**
     * Set to the newest instance in onCreate and handed out by getInstance, so code outside this
     * class can reach the screen that is open.
     */
    public static FullScreenImageActivity fullScreenImageActivity;
    private ImageDatabaseHelper databaseHelper;
    private String currentImagePath;
    /**
     * Request code that onActivityResult matches; a RESULT_OK result for it copies the current
     * page into the album named in the result's extras.
     */
    private static final int COPY_TO_ALBUM_REQUEST = 123;
    /**
     * Milliseconds between slideshow steps, as Handler.postDelayed expects.
     */
    private static final int SLIDESHOW_DELAY = 2000;
    /**
     * Both are created at the end of onCreate; the runnable calls showNextImage, which posts the
     * runnable again, so one post keeps the slideshow going until isSlideshowRunning turns false
     * or the callbacks are removed.
     */
    private Handler slideshowHandler;
    private Runnable slideshowRunnable;
    /**
     * Recomputed from the pager on every slideshow step, so a manual swipe during the slideshow
     * moves its next step too.
     */
    private int currentImagePosition = 0;
    /**
     * Guards startSlideshow and stopSlideshow against running twice, and makes showNextImage stop
     * posting once it is false.
     */
    private boolean isSlideshowRunning = false;
    /**
     * Null until onCreateOptionsMenu runs; startSlideshow and stopSlideshow rename it between
     * "Start Slideshow" and "Stop Slideshow".
     */
    private MenuItem itemSlide;
    /**
     * Holds a copy of Images taken in onCreate, not the list itself, so removing an item from
     * Images leaves the pager's page count as it was.
     */
    private ImagePagerAdapter pagerAdapter;
    private RecyclerView photo_indicatorRecycler;
    /**
     * Index in Images of the thumbnail whose selected flag is set, or -1 before any is chosen.
     */
    private int previousSelected = -1;
    /**
     * The item whose system delete prompt is open; it leaves Images only once the user agrees.
     */
    private ImageItem pendingDelete;
    /**
     * Set by a move on R and above while the prompt for its original is open: the album and the
     * copy already written there, which is taken back if the user declines.
     */
    private String movedTo;
    private Uri movedCopy;
    /**
     * Filled by the screen that opens this activity; the thumbnail adapter gets this same list
     * object, while the pager gets a copy.
     */
    public static List<ImageItem> Images = new ArrayList<>();
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n", "ResourceType"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // setDefaultNightMode is process-wide, so every AppCompat screen of the app is switched to
        // light mode from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe from the edge shows it briefly
        // and it hides again on its own.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        fullScreenImageActivity = this;
        Global.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.Primary));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.Onsurface2));
        viewPager = findViewById(R.id.photo_viewPager);
        photo_share = findViewById(R.id.photo_share);
        photo_delete = findViewById(R.id.photo_delete);
        photo_edit = findViewById(R.id.photo_edit);
        photo_favourite = findViewById(R.id.photo_favourite);
        photo_linear = findViewById(R.id.photo_linear);
        photo_indicatorRecycler = findViewById(R.id.photo_indicatorRecycler);
        // The support action bar is dereferenced without a null check, so the activity's theme
        // must provide one or onCreate throws.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.OnPrimary)));
        // The default of 0 opens the first row. The value counts rows of Images as the caller
        // passed them, headers included.
        initialPosition = getIntent().getIntExtra("position", 0);
        Global.printLog("TAG", "initialPosition: "+initialPosition);
        currentPosition = initialPosition;
        imageName = getIntent().getStringExtra("imageName");
        databaseHelper = new ImageDatabaseHelper(this);
        // The month grid hands over its header rows too. They are no photo, so they are dropped and
        // the position is counted among the photos; every action then acts on the photo shown.
        for (int i = Images.size() - 1; i >= 0; i--) {
            if (Images.get(i).isHeader()) {
                Images.remove(i);
                if (i < currentPosition) currentPosition--;
            }
        }

        // The copy holds exactly what Images holds at this moment, so pager positions and Images
        // indexes agree only while neither list changes.
        pagerAdapter = new ImagePagerAdapter(new ArrayList<>(Images), this);
        viewPager.setAdapter(pagerAdapter);
        photo_indicatorRecycler.hasFixedSize();
        // A horizontal GridLayoutManager with a span count of 1 lays the thumbnails out in a
        // single scrolling row.
        photo_indicatorRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        // The cast requires Images to be an ArrayList at runtime; it starts as one, but a caller
        // that assigns another List type would make this line throw.
        recyclerViewPagerImageIndicator imageIndicatorRecyclerAdapter = new recyclerViewPagerImageIndicator((ArrayList<ImageItem>) Images, FullScreenImageActivity.this, FullScreenImageActivity.this);
        photo_indicatorRecycler.setAdapter(imageIndicatorRecyclerAdapter);
        // Throws when Images is empty or the adjusted position is out of range, so a caller must
        // pass at least one photo and a position that points at one.
        Images.get(currentPosition).setSelected(true);
        previousSelected = currentPosition;
        imageIndicatorRecyclerAdapter.notifyDataSetChanged();
        photo_indicatorRecycler.scrollToPosition(currentPosition);
        // Sets the heart and the title for the first page here, because the page listener is added
        // only after setCurrentItem and so never reports this page.
        updateFavoriteIcon(currentPosition);
        // Shares only a file that exists on disk. The FileProvider authority built from the
        // package name plus ".provider" must match a provider declared for the app, or
        // getUriForFile throws and the catch below only prints it.
        photo_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int currentPosition = viewPager.getCurrentItem();

                    String imagePath = Images.get(currentPosition).getImageUrl();


                    File file = new File(imagePath);

                    if (file.exists()) {
                        Uri imageUri = FileProvider.getUriForFile(FullScreenImageActivity.this, getPackageName() + ".provider", file);

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Lets the app the user picks read the content Uri, which it could not
                        // open otherwise.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // From R on, the delete goes through the system prompt; below R, including Q, a confirm
        // dialog deletes the file directly. Both paths end by finishing the screen.
        photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    deleteImageAPI29();
                } else {
                    deleteimagesdialog();
                }

            }
        });

        // Stores the current page's path in the imagePath field first, because the ad gate can
        // reach getEditActivity later from a listener or from onRestart, and getEditActivity reads
        // the field.
        photo_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Global.printLog("TAG", "photo_edit: ");
                    Global.printLog("TAG", "currentImagePath========: " + currentImagePath);
                    int currentPosition = viewPager.getCurrentItem();
                    imagePath = Images.get(currentPosition).getImageUrl();
                    showInterstitialAd();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The choice reads the database for the current page rather than the isFavorite field, so
        // the toggle stays correct after swiping between pages.
        photo_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    int currentPosition = viewPager.getCurrentItem();
                    imagePath = Images.get(currentPosition).getImageUrl();
                    if (isFavorite(imagePath)) {
                        removeFromFavorites(imagePath);
                        isFavorite = false;
                        photo_favourite.setImageResource(R.drawable.ic_heart);
                    } else {
                        addToFavorites(imagePath);

                        Global.printLog("TAG", "IMAGEPATH+++++" + imagePath);
                        isFavorite = true;
                        photo_favourite.setImageResource(R.drawable.ic_fillheart);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

        // Called before the listener is added, so onPageSelected does not run for the opening
        // page; updateFavoriteIcon above already covered it.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag ViewPager passes the leftmost visible page here, so the title
                // follows the page sliding out until the swipe settles.
                updateActionBarTitle(position);
            }

            @Override
            public void onPageSelected(int position) {
                // currentImagePath is only logged later; the heart icon and title are refreshed
                // from the database and the path on every selection.
                currentImagePath = Images.get(position).getImageUrl();
                updateFavoriteIcon(position);
            }
        });
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so slideshow steps may touch the views.
        slideshowHandler = new Handler();
        slideshowRunnable = new Runnable() {
            @Override
            public void run() {
                showNextImage();
            }
        };
    }

    /**
     * Does nothing when the action bar is missing or the position is outside Images, so a stale
     * index after a removal cannot throw here. Each call queries the favorites table for the path
     * and then sets the title to the file's name.
     */
    private void updateFavoriteIcon(int position) {
        try {
            if (getSupportActionBar() != null && position >= 0 && position < Images.size()) {
                String imagePath = Images.get(position).getImageUrl();
                Global.printLog("TAG", "imagePath333: " + imagePath);
                if (isFavorite(imagePath)) {
                    photo_favourite.setImageResource(R.drawable.ic_fillheart);
                } else {
                    photo_favourite.setImageResource(R.drawable.ic_heart);
                }

                // Show the image's file name as the action bar title
                File imageFile = new File(imagePath);
                String title = imageFile.getName();
                getSupportActionBar().setTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the instance most recently stored by onCreate, or null if none has been created yet
     * in this process.
     */
    public static FullScreenImageActivity getInstance() {
        return fullScreenImageActivity;
    }


    /**
     * Expects different extras per version: from R on, "sourceImagePath" and "selectedAlbumName",
     * copied into MediaStore under Pictures/<album>; below R, "selectedAlbum", copied as a plain
     * file. The R branch reads data without a null check, so a missing Intent throws and the catch
     * only prints it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (requestCode == COPY_TO_ALBUM_REQUEST && resultCode == RESULT_OK) {
                    String sourceImagePath = data.getStringExtra("sourceImagePath");
                    String selectedAlbum = data.getStringExtra("selectedAlbumName");
                    int currentPosition = viewPager.getCurrentItem();
                    copyImageToAlbum(sourceImagePath, selectedAlbum, Images.get(currentPosition).getImageUrl());
                    Toast.makeText(this, "Image copied to " + selectedAlbum, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (requestCode == COPY_TO_ALBUM_REQUEST && resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("selectedAlbum")) {
                        String selectedAlbum = data.getStringExtra("selectedAlbum");
                        int currentPosition = viewPager.getCurrentItem();
                        copyImageToAlbumBelowAPI29(Images.get(currentPosition).getImageUrl(), selectedAlbum);
                        Toast.makeText(this, "Image copied to " + selectedAlbum, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and finishes the activity in every case, including a null path, a missing
     * file or a failed delete. Images and the pager copy are left as they were; ending the screen
     * is what hides the deleted photo.
     */
    private void deleteImageBelowAPI29(String imagePath) {
        try {
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                Global.printLog("TAG", "deleteImageBelowAPI29: " + imagePath);
                Global.printLog("TAG", "deleteImageBelowAPI29: position  " + currentPosition);
                if (imageFile.exists()) {
                    if (imageFile.delete()) {
                        Global.printLog("TAG", "delete: " + imageFile.delete());
                        Global.printLog("TAG","imageFile: "+imageFile);
                        // The scan broadcast for a path that no longer exists lets the media
                        // scanner drop its MediaStore row, so other gallery views stop listing it.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(imageFile));
                        sendBroadcast(scanIntent);
                        pagerAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(this, "Deletion failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the current page's path when the dialog opens; the dialog is modal, so the Delete
     * button acts on the photo that was showing, and deleteImageBelowAPI29 then closes the screen.
     */
    private void deleteimagesdialog() {
        try {
            int currentPosition = viewPager.getCurrentItem();
            imagePath = Images.get(currentPosition).getImageUrl();
            View dialogView = getLayoutInflater().inflate(R.layout.confirm_delete_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            builder.setView(dialogView);

            Button deleteBTN = dialogView.findViewById(R.id.btnDelete);
            Button cancelBTN = dialogView.findViewById(R.id.btnCancel);
            AlertDialog dialog = builder.create();

            deleteBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteImageBelowAPI29(imagePath);
                    dialog.dismiss();
                }
            });

            cancelBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the current page into its MediaStore content Uri and asks the system to delete it. If
     * no MediaStore row matches the path, no prompt opens and nothing changes. The result arrives
     * later in deleteResultLauncher, which reads pendingDelete, so that field must be set before
     * launch.
     */
    private void deleteImageAPI29() {
        try {
            Global.printLog("TAG", "deleteImageAPI29+++++++++: ");
            int currentPosition = viewPager.getCurrentItem();

            if (currentPosition >= 0 && currentPosition < Images.size()) {
                boolean valid = (currentPosition >= 0 && currentPosition < Images.size());
                Global.printLog("TAG", "deleteImage: " + valid);

                ImageItem imageItemToDelete = Images.get(currentPosition);
                Global.printLog("TAG","imageItemToDelete: "+imageItemToDelete);
                String imagePath = imageItemToDelete.getImageUrl();
                Global.printLog("TAG", "imagePath: " + imagePath);
                List<Uri> uriList = new ArrayList<>();
                Uri contentUri = getImageContentUri(imagePath);
                Global.printLog("TAG", "contentUri: " + contentUri);
                if (contentUri != null) {
                    Global.printLog("TAG", "Uri: " + true);
                    uriList.add(contentUri);
                    ContentResolver writeContentResolver = getContentResolver();
                    IntentSender intentSender = null;
                    // createDeleteRequest exists only from R on; both callers run only on R and
                    // above, so this branch is always taken in practice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Global.printLog("TAG", "version : ");
                        PendingIntent pendingIntent = MediaStore.createDeleteRequest(writeContentResolver, uriList);
                        intentSender = pendingIntent.getIntentSender();
                        Global.printLog("TAG", "uriList : " + uriList);
                        Global.printLog("TAG", "intentSender : " + intentSender);
                    }


                    IntentSenderRequest senderRequest = new IntentSenderRequest.Builder(intentSender).build();
                    Global.printLog("TAG", "senderRequest: " + senderRequest);
                    pendingDelete = imageItemToDelete;
                    deleteResultLauncher.launch(senderRequest);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the exact file path against MediaStore's DATA column and builds the Uri from the
     * first match's _ID; for _ID 42 the result is EXTERNAL_CONTENT_URI with "/42" appended.
     * Returns null when no row matches or the query fails.
     */
    private Uri getImageContentUri(String imagePath) {
        try {
            Global.printLog("TAG", "getImageContentUri: ");
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Global.printLog("TAG", "contentUri+++++: " + contentUri);
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{imagePath}, null);
            // moveToFirst is false for an empty result, so an unknown path falls through to the
            // null return after closing the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                Global.printLog("TAG", "cursor: " + cursor.moveToFirst());
                int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                Global.printLog("TAG", "idColumnIndex: " + idColumnIndex);
                long imageId = cursor.getLong(idColumnIndex);
                Global.printLog("TAG", "imageId: " + imageId);
                cursor.close();
                Global.printLog("TAG", "return: " + imageId);
                return ContentUris.withAppendedId(contentUri, imageId);
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. The activity finishes whatever the result is, including
     * when the user cancels the system delete prompt; the item then stays in Images, and the copy
     * of a declined move is deleted again.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                // List.remove(Object) drops the first element equal to pendingDelete, which was
                // taken from Images itself; the pager's own copy still holds the item, and finish
                // below ends the screen.
                Images.remove(pendingDelete);
                Global.printLog("TAG", "remove: " + currentImagePath);
                pagerAdapter.notifyDataSetChanged();
                Toast.makeText(FullScreenImageActivity.this, movedTo != null ? "Image moved to " + movedTo : "Image deleted.", Toast.LENGTH_SHORT).show();
            } else if (movedCopy != null) {
                getContentResolver().delete(movedCopy, null, null);
            }
            finish();
        }
    });

    /**
     * Both flags are set before the link ad's custom tab opens; when the user comes back,
     * onRestart sees isFromFullImgFragmentAdClick, clears it and opens the editor, which completes
     * the edit click that led here.
     */
    public void mShowimgCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromFullImgFragmentAdClick = true;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(FullScreenImageActivity.this, R.color.Primary)).build();
        customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
        AdsHelper.openCustomTab(FullScreenImageActivity.this, customTabsIntent, Uri.parse(AdsID.mLinkads));

    }

    /**
     * Sends an ACTION_VIEW chooser for the current page. setFlags replaces every flag with the
     * read grant, which the chosen viewer needs to open the Uri.
     */
    private void ImageOpenwith() {
        try {
            int currentPosition = viewPager.getCurrentItem();
            imagePath = Images.get(currentPosition).getImageUrl();
            File imageFile = new File(imagePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(LegacyCompatFileProvider.getUri(this, imageFile), "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(intent, getString(R.string.open_with));
            startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLiteDatabase.insert returns -1 when the row cannot be written, which selects the "Not
     * Saved" toast. Whether the same path can be stored twice depends on the favorites table's
     * constraints.
     */
    private void addToFavorites(String imagePath) {
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("image_path", imagePath);
            long newRowId = db.insert("favorites", null, values);
            db.close();
            if (newRowId != -1) {
                Toast.makeText(this, "Saved to favourite", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Not Saved to favourite", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row stored under this path; the toast appears only when at least one row went,
     * so removing a path that was never saved stays silent.
     */
    private void removeFromFavorites(String imagePath) {
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            int rowsDeleted = db.delete("favorites",
                    "image_path = ?", new String[]{imagePath});
            db.close();
            if (rowsDeleted > 0) {
                Toast.makeText(this, "Removed from favourite", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any row holds the path; a query failure is printed and treated as not a favourite.
     * The local variable shadows the field of the same name.
     */
    private boolean isFavorite(String imagePath) {
        try {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.query("favorites", null,
                    "image_path = ?", new String[]{imagePath},
                    null, null, null);
            boolean isFavorite = cursor.getCount() > 0;
            cursor.close();
            return isFavorite;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The listener handles the "Create New Album" entry by handing itself to askNewAlbumName,
     * which calls it again with the new album's index. Example: [Camera, Screenshots, Create New
     * Album] captures albumsArray with length 3; the user types Trips, the list becomes four long
     * and the call comes back with 3, which is not length-1 = 2, so albums.get(3) = Trips is moved
     * to.
     */
    private void showAlbumsDialog(final List<String> albums) {
        try {
            CharSequence[] albumsArray = albums.toArray(new CharSequence[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumsArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumsArray.length - 1) {
                        askNewAlbumName(FullScreenImageActivity.this, albums, dialog, this);
                        return;
                    }
                    String selectedAlbum = albums.get(which);
                    int currentPosition = viewPager.getCurrentItem();
                    String sourceImagePath = Images.get(currentPosition).getImageUrl();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The source path doubles as FullPath, so the media scan afterwards is of
                        // the source file, not of the new copy.
                        moveImageToAlbumAPI(sourceImagePath, selectedAlbum, sourceImagePath);
                    } else {
                        moveImageToAlbum(sourceImagePath, selectedAlbum);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as showAlbumsDialog, including the "Create New Album" round trip through
     * askNewAlbumName, but copies instead of moving and so leaves the screen open.
     */
    private void showAlbumsDialogcopy(final List<String> album) {
        try {
            CharSequence[] albumArray = album.toArray(new CharSequence[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_album);
            builder.setItems(albumArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == albumArray.length - 1) {
                        askNewAlbumName(FullScreenImageActivity.this, album, dialog, this);
                        return;
                    }
                    String selectedAlbumName = album.get(which);
                    int currentPosition = viewPager.getCurrentItem();
                    String sourceImagePath = Images.get(currentPosition).getImageUrl();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        copyImageToAlbum(sourceImagePath, selectedAlbumName, sourceImagePath);
                    } else {
                        copyImageToAlbumBelowAPI29(sourceImagePath, selectedAlbumName);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last entry of the album dialogs is "Create New Album": this asks for the new album's
     * name, adds it after that entry and picks it, so the move or copy goes to that album. The
     * album screens' dialogs use it too.
     */
    static void askNewAlbumName(final Activity activity, final List<String> albums, final DialogInterface albumsDialog, final DialogInterface.OnClickListener pick) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_enter_name, null);
        EditText input = dialogView.findViewById(R.id.input);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomAlertDialog).setView(dialogView).create();
        dialogView.findViewById(R.id.btOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String albumName = input.getText().toString();
                // Only the empty string is refused and the dialog stays open; a name made of
                // spaces passes.
                if (albumName.isEmpty()) {
                    Toast.makeText(activity, "Album name cannot be empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name dialog closes before pick runs, so a move that finishes the screen does
                // not leave it showing.
                dialog.dismiss();
                albums.add(albumName);
                pick.onClick(albumsDialog, albums.size() - 1);
            }
        });
        dialogView.findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates a MediaStore row under Pictures/<album> with the source's file name and a MIME type
     * guessed from its extension, which is null for an unknown extension. IS_PENDING=1 keeps the
     * row hidden from other apps until the bytes are written and it is set back to 0. On a write
     * failure the half-made row is deleted again.
     */
    private void copyImageToAlbum(String sourceImagePath, String selectedAlbum, String FullPath) {

        try {
            ContentValues values = new ContentValues();
            String displayName = new File(sourceImagePath).getName();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Image description");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(displayName));
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division
            // by 1000 on one and not the other: 5,000 ms after the epoch becomes 5 here.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + selectedAlbum);

            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri newImageUri = getContentResolver().insert(collection, values);

            if (newImageUri == null) {
                Toast.makeText(this, "Failed to insert image into MediaStore", Toast.LENGTH_SHORT).show();
                return;
            }

            try (OutputStream outputStream = getContentResolver().openOutputStream(newImageUri);
                 FileInputStream inputStream = new FileInputStream(sourceImagePath)) {
                if (outputStream == null) {
                    Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Copy the image content from the file to the OutputStream
                // read returns -1 only at end of stream; each chunk writes just the bytes actually
                // read.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.close();
                inputStream.close();

                // Update the media store to reflect that the image is no longer pending
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                getContentResolver().update(newImageUri, values, null, null);
                // FullPath is the source file's path, so this scan refreshes the original's entry;
                // the new row was already registered by the insert.
                MediaScannerConnection.scanFile(this, new String[]{FullPath}, null, null);
                Toast.makeText(this, "Image copied to " + selectedAlbum, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                getContentResolver().delete(newImageUri, null, null);
                Toast.makeText(this, "Failed to copy image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below R the album is a folder directly under the external storage root, not under Pictures
     * as in the R-and-above copy. The folder is created when missing and a file of the same name
     * in it is overwritten.
     */
    private void copyImageToAlbumBelowAPI29(String sourceImagePath, String selectedAlbum) {
        try {
            File sourceFile = new File(sourceImagePath);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + selectedAlbum);
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            File destinationFile = new File(destinationDir, sourceFile.getName());
            // An image already in that folder would be truncated by opening it for writing.
            if (destinationFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Toast.makeText(this, "Image is already in " + selectedAlbum, Toast.LENGTH_SHORT).show();
                return;
            }

            try (java.io.InputStream in = new java.io.FileInputStream(sourceFile);
                 java.io.OutputStream out = new java.io.FileOutputStream(destinationFile)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns 0 only for a zero-length buffer and -1 at end of stream, so with a
                // 1024-byte buffer this loop copies the whole file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);
                Toast.makeText(this, "Image copied to " + selectedAlbum, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to copy image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file into <storage root>/<album> and then calls deleteImageBelowAPI29 on the
     * source, which deletes it and finishes the screen; the toast and notify after it run while
     * the activity is finishing. If the copy throws, the original stays where it was.
     */
    private void moveImageToAlbum(String sourceImagePath, String selectedAlbum) {
        try {
            Global.printLog("TAG", "moveImageToAlbum: ");
            File sourceFile = new File(sourceImagePath);
            Global.printLog("TAG", "sourceFile: " + sourceFile);
            File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" + selectedAlbum);
            Global.printLog("TAG", "destinationDir: " + destinationDir);
            if (!destinationDir.exists()) {
                Global.printLog("TAG", "destinationDir.exists: " + !destinationDir.exists());
                destinationDir.mkdirs();
            }
            File destinationFile = new File(destinationDir, sourceFile.getName());
            Global.printLog("TAG", "destinationFile: " + destinationFile);
            // An image already in that folder would be truncated by opening it for writing, and
            // then deleted.
            if (destinationFile.getCanonicalFile().equals(sourceFile.getCanonicalFile())) {
                Toast.makeText(this, "Image is already in " + selectedAlbum, Toast.LENGTH_SHORT).show();
                return;
            }
            try (InputStream inputStream = new FileInputStream(sourceFile);
                 OutputStream outputStream = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                inputStream.close();
                outputStream.close();

                MediaScannerConnection.scanFile(this, new String[]{destinationFile.getAbsolutePath()}, null, null);

                // The exists check follows the copy, so a source that vanished during the copy
                // reports a failed delete instead of calling deleteImageBelowAPI29.
                if (sourceFile.exists()) {
                    Global.printLog("TAG", "sourceFile.exists: " + sourceFile.exists());
                    deleteImageBelowAPI29(sourceImagePath);
                    pagerAdapter.notifyDataSetChanged();
                    Toast.makeText(this, "Image moved to " + selectedAlbum, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to delete original image", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Copies into a pending MediaStore entry under Pictures/<album>, then calls deleteImageAPI29,
     * which removes the pager's current item through the system prompt. This is the same item only
     * because the caller passes the current page's path. If the user declines, the copy is deleted
     * and the original remains.
     */
    private void moveImageToAlbumAPI(String sourceImagePath, String selectedAlbum, String FullPath) {

        try {
            ContentValues values = new ContentValues();
            String displayName = new File(sourceImagePath).getName();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Image description");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(displayName));
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + selectedAlbum);

            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri newImageUri = getContentResolver().insert(collection, values);

            if (newImageUri == null) {
                Toast.makeText(this, "Failed to insert image into MediaStore", Toast.LENGTH_SHORT).show();
                return;
            }

            try (OutputStream outputStream = getContentResolver().openOutputStream(newImageUri);
                 FileInputStream inputStream = new FileInputStream(sourceImagePath)) {
                if (outputStream == null) {
                    Toast.makeText(this, "Failed to open OutputStream", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copy the image content from the file to the OutputStream
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.close();
                inputStream.close();

                // Update the media store to reflect that the image is no longer pending
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                getContentResolver().update(newImageUri, values, null, null);
                MediaScannerConnection.scanFile(this, new String[]{FullPath}, null, null);
                // The move is reported, or its copy taken back, once the user answers the prompt.
                movedTo = selectedAlbum;
                movedCopy = newImageUri;
                // deleteImageAPI29 only launches the prompt and returns at once; if it finds no
                // MediaStore row for the current page, no prompt opens, both copy and original
                // remain and movedTo and movedCopy stay set.
                deleteImageAPI29();
                pagerAdapter.notifyDataSetChanged();

            } catch (IOException e) {
                e.printStackTrace();
                getContentResolver().delete(newImageUri, null, null);
                Toast.makeText(this, "Failed to move image", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Collects distinct, non-blank bucket names in a LinkedHashSet, which keeps the query's sort.
     * "Create New Album" is always appended last.
     * Opens the move dialog as a side effect; only IllegalArgumentException is caught.
     */
    private List<String> getAlbums() {
        // The SQL sort is case-insensitive while the set is case-sensitive, so buckets named
        // "Camera" and "camera" sort next to each other and both stay in the list.
        Global.printLog("TAG", "getAlbums: ");
        try {
            List<String> albumsList = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "LOWER(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC");

            if (cursor != null) {
                Set<String> uniqueAlbums = new LinkedHashSet<>();
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if (isValidAlbumName(bucketName)) {
                        uniqueAlbums.add(bucketName);
                    }
                }
                cursor.close();
                albumsList.addAll(uniqueAlbums);
            }
            albumsList.add("Create New Album");
            showAlbumsDialog(albumsList);
            return albumsList;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


    /**
     * Builds the same list as getAlbums, with the same sorting and de-duplication, but opens the
     * copy dialog instead of the move dialog.
     */
    private List<String> getAlbumscopy() {
        try {
            List<String> albumsList = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "LOWER(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC");

            if (cursor != null) {
                Set<String> uniqueAlbums = new LinkedHashSet<>();
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if (isValidAlbumName(bucketName)) {
                        uniqueAlbums.add(bucketName);
                    }
                }
                cursor.close();
                albumsList.addAll(uniqueAlbums);
            }
            albumsList.add("Create New Album");
            showAlbumsDialogcopy(albumsList);
            return albumsList;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Null, empty and whitespace-only bucket names are dropped, so a trimmed-empty bucket never
     * shows up as a blank dialog entry.
     */
    private boolean isValidAlbumName(String bucketName) {
        return bucketName != null && !bucketName.trim().isEmpty();
    }

    /**
     * The title is the last path segment: "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" shows as
     * "IMG_1.jpg". Positions outside Images leave the title unchanged.
     */
    private void updateActionBarTitle(int position) {
        try {
            if (getSupportActionBar() != null && position >= 0 && position < Images.size()) {
                String imagePath = Images.get(position).getImageUrl();
                File imageFile = new File(imagePath);
                String imageName = imageFile.getName();
                Global.printLog("TAG", "IMAGENAME++++" + imageName);
                getSupportActionBar().setTitle(imageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only finishes this activity; the previous screen in the back stack comes to the front.
     */
    private void navigateBackToImagesActivity() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // itemSlide is kept so the slideshow can rename its menu entry later.
        getMenuInflater().inflate(R.menu.full_option_menu, menu);
        itemSlide = menu.findItem(R.id.item_slide);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_details:
                showImageDetailsDialog();
                return true;
            case R.id.item_move:
                getAlbums();
                return true;
            case R.id.item_copy:
                getAlbumscopy();
                return true;
            case R.id.item_slide:
                if (!isSlideshowRunning) {
                    startSlideshow();
                } else {
                    stopSlideshow();
                }
                return true;
            case android.R.id.home:
                navigateBackToImagesActivity();
                return true;
            case R.id.item_open:
                ImageOpenwith();
                return true;
            // WallpaperManager.setStream with a flags argument exists only from Android N on, so
            // on older versions the item is handled but does nothing.
            case R.id.item_wallpaper:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setAsWallpaper();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds every value from the file at the current page's path. If getDateTimeTaken returns
     * null, reading .first throws and the catch below leaves the dialog unshown.
     */
    private void showImageDetailsDialog() {
        try {
            int currentPosition = viewPager.getCurrentItem();
            ImageItem imageItem = Images.get(currentPosition);

            View dialogView = getLayoutInflater().inflate(R.layout.image_details_dialog, null);

            TextView imageNameTextView = dialogView.findViewById(R.id.imageNameTextView);
            TextView dateTimeTextView = dialogView.findViewById(R.id.dateTimeTextView);
            TextView timeTextView = dialogView.findViewById(R.id.timeTextView);
            TextView sizeTextView = dialogView.findViewById(R.id.sizeTextView);
            TextView resolutionTextView = dialogView.findViewById(R.id.resolutionTextView);
            TextView imagePathTextView = dialogView.findViewById(R.id.imagePathTextView);

            File imageFile = new File(imageItem.getImageUrl());
            String imageName = imageFile.getName();

            imageNameTextView.setText(imageName);

            Pair<String, String> dateTimeTaken = getDateTimeTaken(imageItem.getImageUrl());
            dateTimeTextView.setText(dateTimeTaken.first);
            timeTextView.setText(dateTimeTaken.second);

            String imageSize = getImageSize(imageItem.getImageUrl());
            sizeTextView.setText(imageSize);

            Pair<Integer, Integer> resolution = getImageResolution(imageItem.getImageUrl());
            // Shown as width * height, for example "4000 * 3000"; a file BitmapFactory cannot read
            // gives -1 for both values.
            resolutionTextView.setText(resolution.first + " * " + resolution.second);

            imagePathTextView.setText(imageItem.getImageUrl());

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.detilsDialog);
            builder.setView(dialogView);

            // Get reference to the OK button
            TextView btnOK = dialogView.findViewById(R.id.btnok);

            AlertDialog dialog = builder.create();

            // Close the dialog when OK is pressed
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three options map to list indexes 0 to 2; index 0 keeps the FLAG_SYSTEM start value,
     * index 1 swaps it for FLAG_LOCK, and index 2 combines both flags.
     */
    private void setAsWallpaper() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.set_wallpaper);
            CharSequence[] options = {"Home Screen", "Lock Screen", "Both"};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int wallpaperFlags = WallpaperManager.FLAG_SYSTEM; // Home Screen
                    // Shown only once the wallpaper is set.
                    String done = null;
                    switch (which) {
                        case 0:
                            done = "Wallpaper Set At Home Screen Successfully";
                            break;
                        case 1:
                            done = "Wallpaper Set At Lock Screen Successfully";
                            wallpaperFlags = WallpaperManager.FLAG_LOCK;
                            break;
                        case 2:
                            done = "Wallpaper Set At Both Home Screen and Lock Screen Successfully";
                            wallpaperFlags = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                            break;
                        default:
                            wallpaperFlags = 0;
                            break;
                    }

                    int position = viewPager.getCurrentItem();
                    String imagePath = Images.get(position).getImageUrl();
                    // ContentResolver.openInputStream accepts file: Uris, so the file is streamed
                    // to WallpaperManager without any content provider.
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(FullScreenImageActivity.this);
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        wallpaperManager.setStream(inputStream, null, true, wallpaperFlags);
                        Toast.makeText(FullScreenImageActivity.this, done, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(FullScreenImageActivity.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prefers EXIF DateTimeOriginal, written as "yyyy:MM:dd HH:mm:ss", and splits it into a day
     * line "dd MMM yyyy" and a time line "HH:mm". A missing tag, an unreadable file or a parse
     * error falls back to the file's last-modified time, which is 0, the epoch, for a file that
     * does not exist.
     */
    private Pair<String, String> getDateTimeTaken(String imagePath) {
        try {
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                String dateTimeOriginal = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                if (dateTimeOriginal != null) {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                    Date date = inputFormat.parse(dateTimeOriginal);
                    DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    return new Pair<>(dateFormat.format(date), timeFormat.format(date));
                }
            } catch (IOException | ParseException ex) {
                ex.printStackTrace();
            }
            File imageFile = new File(imagePath);
            long lastModified = imageFile.lastModified();
            Date date = new Date(lastModified);
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return new Pair<>(dateFormat.format(date), timeFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Divides the byte count by 1,048,576: 3,145,728 bytes shows as "3.00 MB". A missing file has
     * length 0 and shows "0.00 MB"; the decimal separator follows the default locale.
     */
    private String getImageSize(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            long sizeInBytes = imageFile.length();
            double sizeInMB = sizeInBytes / (1024.0 * 1024.0);
            return String.format(Locale.getDefault(), "%.2f MB", sizeInMB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    // Method to get image resolution
    private Pair<Integer, Integer> getImageResolution(String imagePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            return new Pair<>(imageWidth, imageHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(0, 0);
    }

    /**
     * The first step comes SLIDESHOW_DELAY after the tap, not at once. itemSlide is non-null here
     * because this method is reached only from the options menu.
     */
    private void startSlideshow() {
        try {
            if (!isSlideshowRunning) {
                isSlideshowRunning = true;

                itemSlide.setTitle("Stop Slideshow");
                slideshowHandler.postDelayed(slideshowRunnable, SLIDESHOW_DELAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * removeCallbacks drops a step already posted, so the pager does not move once more after the
     * slideshow is stopped.
     */
    private void stopSlideshow() {
        try {
            if (isSlideshowRunning) {
                isSlideshowRunning = false;

                itemSlide.setTitle("Start Slideshow");
                slideshowHandler.removeCallbacks(slideshowRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps around with the modulo: with 5 photos, position 4 goes to (4+1) % 5 = 0, the first. An
     * empty Images divides by zero, the catch prints it, and with no new post the slideshow stops.
     */
    private void showNextImage() {
        try {
            if (isSlideshowRunning) {
                currentImagePosition = (viewPager.getCurrentItem());
                Global.printLog("TAG", "currentImagePosition: " + currentImagePosition);
                Global.printLog("TAG", "initialPosition: " + (currentImagePosition + 1) % Images.size());
                currentImagePosition = (currentImagePosition + 1) % Images.size();
                viewPager.setCurrentItem(currentImagePosition);

                Global.printLog("TAG", "Position: " + currentImagePosition);
                slideshowHandler.postDelayed(slideshowRunnable, SLIDESHOW_DELAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the button bar, the thumbnail strip and the action bar when any of them is showing,
     * and shows all three only when all are hidden, so a mixed state resolves to all hidden.
     */
    private void toggleLinearLayoutVisibility() {
        if (photo_linear.getVisibility() == View.VISIBLE || photo_indicatorRecycler.getVisibility() == View.VISIBLE || getSupportActionBar().isShowing()) {
            photo_linear.setVisibility(View.GONE);
            photo_indicatorRecycler.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            photo_linear.setVisibility(View.VISIBLE);
            photo_indicatorRecycler.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }

    /**
     * Inflates one zoomable page per photo and loads it with Glide; the view itself is the page's
     * key object, which is why isViewFromObject compares with ==.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<ImageItem> imageItems;
        private Context context;

        public ImagePagerAdapter(List<ImageItem> imageItems, Context context) {
            this.imageItems = imageItems;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_full_screen_image, container, false);
            ZoomageView photo_full = view.findViewById(R.id.photo_full);
            // A tap on the photo toggles the surrounding controls, so hiding and showing them
            // happens from within the pager.
            photo_full.setOnZoomageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLinearLayoutVisibility();
                }
            });
            ImageItem imageItem = getImageItemAtPosition(position);
            if (imageItem != null) {
                // אם הפריט אינו כותרת, נטען את התמונה
                Glide.with(context)
                        .load(imageItem.getImageUrl())
                        .into(photo_full);
                // Only a view with a photo is added to the container; for a null item the view is
                // still returned, so the pager holds a blank key for that position.
                container.addView(view);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned, so pages scrolled far away release
            // their views.
            container.removeView((View) object);
        }

        // מחזיר את הפריט הנכון בהתאם למיקום, תוך דילוג על כותרות
        private ImageItem getImageItemAtPosition(int position) {
            // Example: [header, a] at position 0 moves to 1 and returns a; a header at the end of
            // the list returns null.
            if (position < 0 || position >= imageItems.size()) {
                return null;  // חריגה מגבולות הרשימה
            }

            // אם הפריט הנוכחי הוא כותרת, נדלג למיקום הבא
            while (imageItems.get(position).isHeader()) {
                position++;
                if (position >= imageItems.size()) {
                    return null;  // אם אין יותר פריטים אחרי כותרות
                }
            }

            return imageItems.get(position);
        }
    }


    /**
     * Counter gate: with a threshold of 2 and the counter starting at 0, clicks one to three only
     * count up to 3 and open the editor, and the fourth reaches the ad branch and resets the
     * counter. Nearly every listener path ends in getEditActivity; an AdMob load failure goes
     * through mFailimagFullAds, and a link ad finishes through onRestart.
     */
    private void showInterstitialAd() {
        if (AdsID.intersttital_middle_clickcounter >= AdsID.intersttital_middle_clickcounter1 + 1) {
            AdsID.intersttital_middle_clickcounter = 0;
            if (AdsHelper.isNetworkAvailable(FullScreenImageActivity.this)) {
                // With network "a" and all three IDs set, adsValue rotates 0, 1, 2, 0 across ad
                // clicks: AdMob, then Facebook, then the link ad or the editor. A value other than
                // 1 or 2 takes the AdMob branch and is then incremented.
                if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                    if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        switch (AdsID.adsValue) {
                            case 0:
                            default:
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(FullScreenImageActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        mFailimagFullAds();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getEditActivity();
                                    }
                                });
                                break;
                            case 1:
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(FullScreenImageActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getEditActivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getEditActivity();
                                    }
                                });
                                break;
                            case 2:
                                if (AdsID.isLinkAds) {
                                    mShowimgCustomAds();
                                } else {
                                    getEditActivity();
                                }
                                break;
                        }
                        if (AdsID.adsValue == 2) {
                            AdsID.adsValue = 0;
                        } else {
                            AdsID.adsValue = AdsID.adsValue + 1;
                        }
                    } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                        if (!AdsID.full_ads) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(FullScreenImageActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    getEditActivity();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                            AdsID.full_ads = true;
                        } else {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(FullScreenImageActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    mFailimagFullAds();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                            AdsID.full_ads = false;
                        }

                    } else if (!AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        if (AdsID.full_ads) {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(FullScreenImageActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    mFailimagFullAds();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                            AdsID.full_ads = false;
                        } else {
                            if (!AdsID.isLinkAds) {
                                getEditActivity();
                            } else {
                                mShowimgCustomAds();
                            }
                            AdsID.full_ads = true;
                        }
                    } else if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        if (AdsID.full_ads) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(FullScreenImageActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    getEditActivity();
                                }

                                @Override
                                public void onAdclosed() {
                                    getEditActivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getEditActivity();
                                }
                            });
                            AdsID.full_ads = false;
                        } else {
                            if (!AdsID.isLinkAds) {
                                getEditActivity();
                            } else {
                                mShowimgCustomAds();
                            }
                            AdsID.full_ads = true;
                        }
                    }
                } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                    MiddleHelper.getSharedInstance().showQuickMiddleAd(FullScreenImageActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            mFailimagFullAds();
                        }

                        @Override
                        public void onAdclosed() {
                            getEditActivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getEditActivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(FullScreenImageActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getEditActivity();
                        }

                        @Override
                        public void onAdclosed() {
                            getEditActivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getEditActivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                    if (AdsID.isLinkAds) {
                        mShowimgCustomAds();
                    } else {
                        getEditActivity();
                    }
                } else {
                    getEditActivity();
                }
            } else {
                getEditActivity();
            }
            AdsID.intersttital_middle_clickcounter = 0;
        } else {
            AdsID.intersttital_middle_clickcounter = AdsID.intersttital_middle_clickcounter + 1;
            getEditActivity();
        }
    }

    /**
     * Sends the imagePath field, so the caller must store the page's path there first; the edit
     * button does this before starting the ad gate.
     */
    public void getEditActivity() {
        Intent intent = new Intent(this, EditingActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }

    /**
     * Called when an AdMob interstitial fails; when isbacklinkFail is set it tries a Facebook
     * interstitial instead, and every outcome still opens the editor.
     */
    public void mFailimagFullAds() {
        Global.printLog("TAG", "JORDAN + 3 :");
        if (AdsID.isbacklinkFail) {
            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(FullScreenImageActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                @Override
                public void onAdFailedToLoad() {
                    getEditActivity();
                }

                @Override
                public void onAdclosed() {
                    getEditActivity();
                }

                @Override
                public void onNoNeedToShow() {
                    getEditActivity();
                }
            });
        } else {
            getEditActivity();
        }

    }

    /**
     * onRestart runs when the user comes back from the custom tab opened by mShowimgCustomAds;
     * clearing the flag first keeps a later return to this screen from opening the editor a second
     * time.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (AdsID.isFromFullImgFragmentAdClick) {
            Global.printLog("TAG", "FULLSCREEN IF ::");
            AdsID.isFromFullImgFragmentAdClick = false;
            getEditActivity();
        }
    }

    /**
     * A slideshow still running when the screen goes (home button, finish after a delete) posts no
     * further step.
     */
    @Override
    protected void onDestroy() {
        slideshowHandler.removeCallbacks(slideshowRunnable);
        super.onDestroy();
    }

    /**
     * While the slideshow runs, Back stops it and closes the screen in one press; otherwise the
     * default back handling applies.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isSlideshowRunning) {
                stopSlideshow();
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreate always sets previousSelected to the opening photo, so once the screen is up the
     * first branch runs: the old thumbnail loses its flag, the new index is recorded and the strip
     * redraws. The pager then jumps to the same index, and onPageSelected refreshes the heart for
     * it.
     */
    @Override
    public void onImageIndicatorClicked(int pos) {
        if (previousSelected != -1) {
            Images.get(previousSelected).setSelected(false);
            previousSelected = pos;
            photo_indicatorRecycler.getAdapter().notifyDataSetChanged();
        } else {
            previousSelected = pos;
        }
        viewPager.setCurrentItem(pos);
    }
}
