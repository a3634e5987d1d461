/*
 * Runs the gallery's main screen: a drawer, a toolbar of action icons and a pager of three tabs
 * (photos, videos, albums), and sends each action to a fragment, a bottom sheet, a popup or
 * another activity. Collage and favorites actions first pass through a click counter and a chain
 * of ad helpers driven by static fields of AdsID. Every helper callback ends by opening the
 * target, while link ads leave that step to onRestart, which reads clickForAd and the AdsID click
 * flags. The camera flow writes to a capture file whose path survives recreation through the saved
 * state, and the file is copied once the result arrives. Tab position and grid column count
 * persist in the default SharedPreferences, and two broadcast receivers registered in onCreate
 * close the collage picker until onDestroy unregisters them.
 */
package com.ai.gallerypro.imagemanager.activity;

import bitmap.decode.AndroidApiCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.fragment.AlbumFragment;
import com.ai.gallerypro.imagemanager.fragment.ColumnsBottomSheetFragment;
import com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment;
import com.ai.gallerypro.imagemanager.fragment.PhotoFragment;
import com.ai.gallerypro.imagemanager.fragment.PhotoGalleryFragment;
import com.ai.gallerypro.imagemanager.fragment.VideoFragment;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner.AlternateBanner;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner.BannerHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner.CustomLinkBannerHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.banner.FBBannerHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.FBMiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.middle.MiddleHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.ai.gallerypro.imagemanager.helper.Customcollagehelper;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives the results of the two bottom sheets: the columns sheet calls onColumnsSelected, and
 * the date sheet calls onDateViewSelected or onMonthViewSelected. Each result is forwarded to the
 * photo page only while that page is the current tab.
 */
public class MainActivity extends AppCompatActivity implements DateViewBottomSheetFragment.DateViewListener, ColumnsBottomSheetFragment.ColumnsBottomSheetListener {
    /**
     * Values stored in clickForAd to record which ad-gated action ran last: favorites (1) or
     * collage (2).
     */
    public static final int CLICK_FOR_FAVORITES = 1, CLICK_FOR_COLLAGE = 2;
    /**
     * Keys in the default SharedPreferences: the tab position written in onStop, and a fallback
     * position read only when the saved one is 0.
     */
    private static final String PREF_SELECTED_TAB_POSITION = "selected_tab_position";
    private static final String PREF_DEFAULT_TAB_POSITION = "default_tab_position";
    /**
     * Used for both the camera permission request and the capture intent; onActivityResult needs
     * this code together with RESULT_OK before it handles a capture.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    ActionBarDrawerToggle main_toggle;
    Toolbar main_toolbar;
    NavigationView main_navview;
    DrawerLayout main_drawer;
    /**
     * Toolbar icons whose visibility updateIconsVisibility sets for each tab; a GONE icon takes no
     * clicks, so each handler runs only from the tabs that show its icon.
     */
    ImageView main_collage, main_camera, main_search, main_plus, main_more;
    /**
     * Holds the last decoded capture. saveImageToInternalStorage sets it, and onActivityResult
     * then passes it to saveImageToGallery on older releases, so those two calls must stay in that
     * order.
     */
    Bitmap bitmap;
    /**
     * Stays -1, which matches neither CLICK_FOR_* value, until an ad-gated action runs; onRestart
     * compares it with those values after a link ad.
     */
    int clickForAd = -1;
    private ViewPager main_viewpager;
    private TabLayout main_tabs;
    /**
     * Absolute path of the file handed to the camera. createImageFile sets it, onSaveInstanceState
     * keeps it across recreation, and onActivityResult reads it back.
     */
    private String currentPhotoPath;
    /**
     * Collage picker returned by Customcollagehelper in openCollage and configured right after it
     * is shown or added.
     */
    private PhotoGalleryFragment mphotoGalleryFragment;
    /**
     * Last count chosen in the columns sheet. onColumnsSelected sets it, and the options popup
     * passes it as the preselected value when it opens the sheet again.
     */
    private int selectedColumnCount;

    /**
     * Removes the collage picker only when its container holds a PhotoGalleryFragment, so a
     * broadcast that arrives after the picker is gone does nothing. The commit is asynchronous:
     * the fragment goes when the manager runs the transaction, not when this method returns.
     */
    private void closePhotoGalleryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.gallery_fragment_container);

        if (currentFragment instanceof PhotoGalleryFragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(currentFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Closes the collage picker when an IMAGE_SAVED broadcast arrives. The filter already limits
     * delivery to that action, and the action check inside keeps the receiver from acting under
     * any wider filter.
     */
    BroadcastReceiver imageSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("IMAGE_SAVED".equals(intent.getAction())) {
                closePhotoGalleryFragment();
            }
        }
    };

    /**
     * Same closing step for DISCARD_COLLAGE, so both saving and discarding a collage return the
     * user to the tabs.
     */
    private BroadcastReceiver discardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DISCARD_COLLAGE".equals(intent.getAction())) {
                closePhotoGalleryFragment();

            }
        }
    };

    /**
     * Creates an empty JPEG file in the shared Pictures directory for the camera to write into.
     * createTempFile adds digits between the prefix (IMG_, a seconds-precision timestamp and an
     * underscore) and .jpg, so two captures in the same second still get distinct files. On
     * IOException it returns null and leaves currentPhotoPath as it was, and openCamera then does
     * not start the camera.
     */
    private File createImageFile() {

        String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            Global.printLog("TAG", "imageFile: " + image);


            currentPhotoPath = image.getAbsolutePath(); // Save the path to use later
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Finds the Albums page by the tag FragmentPagerAdapter gives position 2 (android:switcher:,
     * the pager id, then the position); this works because addTabs adds AlbumFragment third. If no
     * fragment holds that tag, the method creates one and adds it with commitAllowingStateLoss, so
     * a lookup can itself add a fragment. The cast throws if another type holds the tag, and that
     * exception or any other returns null.
     */
    private AlbumFragment getAlbumFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            AlbumFragment albumFragment = (AlbumFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":2");
            if (albumFragment == null) {
                albumFragment = new AlbumFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.main_viewpager, albumFragment, "android:switcher:" + R.id.main_viewpager + ":2");
                transaction.commitAllowingStateLoss();
            }
            return albumFragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Opens the configured link ad in a custom tab whose toolbar uses the primary color.
     * isFromLinkAdClick makes the next onRestart act, and isFromAdpcollageAdClick makes it open
     * the collage maker, which this method does not open itself.
     */
    private void mShowCollageCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromAdpcollageAdClick = true;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.Primary));
        AdsHelper.openCustomTab(this, builder.build(), Uri.parse(AdsID.mLinkads));
    }

    /**
     * Same as the collage version, but sets isFromAdpAdClick so that onRestart opens favorites
     * instead.
     */
    private void mShowPhotoCustomAds() {
        AdsID.isFromLinkAdClick = true;
        AdsID.isFromAdpAdClick = true;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.Primary));
        AdsHelper.openCustomTab(this, builder.build(), Uri.parse(AdsID.mLinkads));
    }

    @Override
    public void onBackPressed() {
        try {
            // While the collage maker is shown, Back is its own.
            Fragment galleryFragment = getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container);
            if (galleryFragment instanceof PhotoGalleryFragment) {
                ((PhotoGalleryFragment) galleryFragment).onBackPressed();
                return;
            }

            // Back is handled in this order: an active album search is cleared by filtering with
            // an empty query, then an open drawer is closed, then a tab other than Photos returns
            // to Photos. Only Back on the Photos tab ends the app.
            AlbumFragment albumFragment = getAlbumFragment();
            if (albumFragment != null && albumFragment.isSearchActive()) {
                albumFragment.filterAlbums("");
            } else {
                if (main_drawer.isDrawerOpen(GravityCompat.START)) {
                    main_drawer.closeDrawers();
                } else if (main_tabs.getSelectedTabPosition() == 0) {
                    // super.onBackPressed runs first. finishAffinity then finishes this activity
                    // and the activities below it in the task that share its affinity, and
                    // System.exit ends the process.
                    super.onBackPressed();
                    finishAffinity();
                    System.exit(0);
                } else {
                    main_viewpager.setCurrentItem(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Forces light mode for the app before super.onCreate, so this activity is created in that
        // mode rather than recreated afterwards.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            // Kept while the camera was open, for onActivityResult.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }

        // Hides the navigation bar. With IMMERSIVE_STICKY, a swipe shows the bar briefly and it
        // hides again without these flags being reset.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        // Clears translucent status so that the solid status and navigation colors set next are
        // the ones shown.
        Global.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.Primary));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.Onsurface2));
        // Receivers for the collage picker's save and discard broadcasts. They stay registered
        // until onDestroy, which must unregister exactly these two.
        IntentFilter filter = new IntentFilter("IMAGE_SAVED");
        IntentFilter discardFilter = new IntentFilter("DISCARD_COLLAGE");

        safeRegisterReceiver(imageSavedReceiver, filter);
        safeRegisterReceiver(discardReceiver, discardFilter);

        // AdsID.Network_Banner, compared ignoring case, picks the banner: a, g, f and c each pass
        // the container to a different helper. An empty or unknown value hides the container so it
        // takes no space.
        FrameLayout mFlBanner = findViewById(R.id.mFlBanner_1);
        if (!AdsHelper.isEmptyStr(AdsID.Network_Banner)) {
            if (AdsID.Network_Banner.equalsIgnoreCase("a")) {
                AlternateBanner.checkAdsStatus(AdsID.adsValueBanner, this, mFlBanner);

            } else if (AdsID.Network_Banner.equalsIgnoreCase("g")) {
                BannerHelper.showBannerAd(this, mFlBanner);
            } else if (AdsID.Network_Banner.equalsIgnoreCase("f")) {
                FBBannerHelper.showBannerAd(this, mFlBanner);
            } else if (AdsID.Network_Banner.equalsIgnoreCase("c")) {
                CustomLinkBannerHelper.showCustomLinkBannerAd(this, mFlBanner);
            } else {
                mFlBanner.setVisibility(View.GONE);
            }
        } else {
            mFlBanner.setVisibility(View.GONE);

        }

        main_toolbar = findViewById(R.id.main_toolbar);
        main_navview = findViewById(R.id.main_navview);
        main_drawer = findViewById(R.id.main_drawer);
        main_viewpager = findViewById(R.id.main_viewpager);
        main_tabs = findViewById(R.id.main_tabs);

        main_collage = findViewById(R.id.main_collage);
        main_camera = findViewById(R.id.main_camera);
        main_search = findViewById(R.id.main_search);
        main_plus = findViewById(R.id.main_plus);
        main_more = findViewById(R.id.main_more);


        // The toolbar becomes the action bar before the toggle is built, so getSupportActionBar
        // below refers to this toolbar.
        setSupportActionBar(main_toolbar);

        // The toggle listens to the drawer, and syncState matches its icon to the drawer's current
        // state. The home indicator is then replaced with ic_menu and the arrow drawable is
        // recolored.
        main_toggle = new ActionBarDrawerToggle(this, main_drawer, main_toolbar, R.string.drawer_open, R.string.drawer_close);
        main_drawer.addDrawerListener(main_toggle);
        main_toggle.syncState();

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        main_toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.OnBackground));


        // The adapter is attached before setupWithViewPager, so the tabs take their titles from
        // the adapter's page titles.
        addTabs(main_viewpager);

        main_tabs.setupWithViewPager(main_viewpager);


        // Sets the Photos icon set up front. setCurrentItem below fires the tab listener only when
        // the position changes, so restoring tab 0 would otherwise leave the icons unset.
        updateIconsVisibilityForDefaultFragment();

        main_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateIconsVisibility(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // No-op
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // No-op
            }
        });

        // Restores the tab that onStop saved. A saved 0 counts as unset and is replaced by
        // PREF_DEFAULT_TAB_POSITION. For example, a saved 2 opens Albums directly, while a saved 0
        // with a default of 1 opens Videos.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int selectedTabPosition = prefs.getInt(PREF_SELECTED_TAB_POSITION, 0);
        if (selectedTabPosition == 0) {
            selectedTabPosition = prefs.getInt(PREF_DEFAULT_TAB_POSITION, 0); // default tab is the first one
        }
        main_viewpager.setCurrentItem(selectedTabPosition);

        // Retrieve the last selected number of columns from Shared Preferences
        int defaultColumns = getSelectedColumnsFromPreferences();

        ColumnsBottomSheetFragment bottomSheetFragment = new ColumnsBottomSheetFragment();
        // Pass the last selected number of columns to the ColumnsBottomSheetFragment
        bottomSheetFragment.setDefaultColumns(defaultColumns);

        // Drawer items: favorites goes through the ad gate in showInterstitialAd, share sends a
        // plain-text link to this package's store page, rate opens the store, and the other items
        // start activities. The drawer closes after any item, an exception is only logged, and
        // returning true marks the item as handled.
        main_navview.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Global.printLog("onNaviSelected", ": " + item);
                Global.printLog("onNaviSelected", ": " + item.getItemId());

                try {

                    if (item.getItemId() == R.id.nav_fav) {
                        showInterstitialAd();
                    } else if (item.getItemId() == R.id.nav_share) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share Using"));
                    } else if (item.getItemId() == R.id.nav_rate) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(myAppLinkToMarket);
                        }
                    } else if (item.getItemId() == R.id.nav_privacy) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy"));
                        startActivity(intent);
                    } else if (item.getItemId() == R.id.nav_mycreation) {
                        Intent intent = new Intent(MainActivity.this, MyCreationActivity.class);
                        startActivity(intent);
                    } else if (item.getItemId() == R.id.nav_vault) {
                        Intent intent = new Intent(MainActivity.this, VaultPinActivity.class);
                        startActivity(intent);
                    }
                    main_drawer.closeDrawers();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "onNavigationItemSelected: " + e.getMessage());

                }


                return true;


            }
        });
        // When the drawer opens, onDrawerOpened raises it above its siblings in drawing order and
        // requests a layout pass so the change takes effect.
        main_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

                drawerView.bringToFront();
                main_drawer.requestLayout();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        main_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        // Collage goes through the shared ad gate in showFullAd, which opens the collage maker
        // once the chosen ad path finishes.
        main_collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFullAd();
            }
        });

        main_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.printLog("TAG", "onClick: ");
                showPopupWindow();
            }
        });

        // Search is visible only on the Albums tab and filters that page.
        main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBar();
            }
        });

        // Album creation is offered only from API 23 (M) up; on lower levels the tap does nothing.
        main_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showCreateAlbumDialog();
                }
            }
        });

    }

    /**
     * Shortcut that opens the picker with mirror selection off.
     */
    public void openCollage(boolean isfromApp, boolean isfromhome, boolean isShape) {
        openCollage(isfromApp, isfromhome, isShape, false);
    }

    /**
     * Posts the work to the main looper, so the fragment transaction and the setters run on the UI
     * thread after the current callback returns, whatever thread the caller is on. isfromApp turns
     * on single-collage mode and isfromhome turns on scrapbook mode. isShape and isfromMirror pass
     * straight through to the picker.
     */
    public void openCollage(boolean isfromApp, boolean isfromhome, boolean isShape, boolean isfromMirror) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mphotoGalleryFragment = Customcollagehelper.showOrAddGalleryFragment(
                    MainActivity.this,
                    R.id.gallery_fragment_container,
                    null,
                    true,
                    null
            );

            mphotoGalleryFragment.enableSingleCollageMode(isfromApp);
            mphotoGalleryFragment.enableMirrorSelection(isfromMirror);
            mphotoGalleryFragment.enableScrapbookMode(isfromhome);
            mphotoGalleryFragment.setIsShape(isShape);

            // Only the non-scrapbook path caps the selection at MAX_COLLAGE_COUNT; scrapbook mode
            // keeps whatever limit the picker already has.
            if (!isfromhome) {
                mphotoGalleryFragment.updateMaxImageLimit(PhotoGalleryFragment.MAX_COLLAGE_COUNT);
            }
        });
    }

    /**
     * Page order sets the positions that other code relies on: 0 Photos, 1 Videos, 2 Albums, used
     * by the tag lookups and by updateIconsVisibility. An offscreen limit of 3 keeps all three
     * pages attached, so a tag lookup also finds pages the user has not swiped to.
     */
    private void addTabs(ViewPager main_viewpager) {
        try {
            ViewPagerAdapter main_adapter = new ViewPagerAdapter(getSupportFragmentManager());
            main_adapter.addFrag(new PhotoFragment(), "Photos");
            main_adapter.addFrag(new VideoFragment(), "Videos");
            main_adapter.addFrag(new AlbumFragment(), "Albums");
            main_viewpager.setOffscreenPageLimit(3);
            main_viewpager.setAdapter(main_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a search query to the Albums page. If getAlbumFragment returns null, nothing is
     * filtered and no error reaches the search box.
     */
    private void filterAlbums(String query) {
        try {
            AlbumFragment albumFragment = getAlbumFragment();
            Global.printLog("TAG", "albumFragment: " + albumFragment);

            if (albumFragment != null) {
                Global.printLog("TAG", "(albumFragment != null): " + (albumFragment != null));
                albumFragment.filterAlbums(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getPhotoFileUri(File photoFile) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
    }

    /**
     * Builds the pager tag for the current position, so it returns a PhotoFragment only while the
     * Photos tab is showing. On Videos, on Albums or after any exception it returns null, and
     * column and date changes made then are not applied to any grid.
     */
    private PhotoFragment getPhotoFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + main_viewpager.getCurrentItem());
            if (fragment != null && fragment instanceof PhotoFragment) {
                return (PhotoFragment) fragment;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the column count under selectedColumns, the key that saveSelectedColumnsToPreferences
     * writes, and gives 3 when nothing was saved or the read throws.
     */
    private int getSelectedColumnsFromPreferences() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            return sharedPreferences.getInt("selectedColumns", 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;

    }

    /**
     * Opens the collage picker in its plain mode: not single-collage, not scrapbook, not shape,
     * with the MAX_COLLAGE_COUNT cap. Every path in showFullAd ends here, either directly or
     * through onRestart after a link ad.
     */
    private void gettocolllagemaker() {
        openCollage(false, false, false);
    }

    /**
     * Without camera permission, this call only asks for it and returns; the camera starts on a
     * later tap. With permission, it checks that some app handles ACTION_IMAGE_CAPTURE, creates
     * the output file and passes its content URI as EXTRA_OUTPUT. The photo is then read back from
     * that file, not from the result intent.
     */
    private void openCamera() {
        Global.printLog("TAG", "openCamera: ");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } else {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                Global.printLog("TAG", "takePictureIntent: " + (takePictureIntent.resolveActivity(getPackageManager()) != null));
                File photoFile = createImageFile(); // create a file to save the image
                if (photoFile != null) {

                    Uri photoUri = getPhotoFileUri(photoFile);
                    Global.printLog("TAG", "photoUri: " + photoUri);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    /**
     * From API 33 (Android 13), registration goes through
     * AndroidApiCompat.registerExportedReceiver, because that release adds export flags to runtime
     * receiver registration; lower levels use the plain call.
     */
    private void safeRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (API 33) or higher
            AndroidApiCompat.registerExportedReceiver(this, receiver, filter);
        } else {
            // For lower API levels
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with no title or description.
     * insertImage returns the new item's URI string, or null, and that result picks the toast.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        Global.printLog("TAG", "saveImageToGallery: ");
        try {
            String savedImageURL = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    bitmap,
                    null,
                    null
            );

            Global.printLog("TAG", "savedImageURL: " + savedImageURL);
            if (savedImageURL != null) {
                Toast.makeText(this, "Image saved to gallery", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the captured file at full size and writes a JPEG copy under the same file name in
     * the app's private files directory. The decoded bitmap is kept in the field for the caller.
     * For example, a capture at Pictures/IMG_x_123.jpg is copied to filesDir/IMG_x_123.jpg.
     */
    private void saveImageToInternalStorage(String currentPhotoPath) {
        try {
            // Get the file path of the photo taken
            File originalImageFile = new File(currentPhotoPath);
            Global.printLog("TAG", "imageFile+-+-+: " + currentPhotoPath);
            bitmap = BitmapFactory.decodeFile(currentPhotoPath);
            if (bitmap == null) {
                // The camera wrote no image to the file.
                Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
                return;
            }

            // Get the directory for the app's internal storage
            File internalStorageDir = getFilesDir();
            // Create a new file with the same name in the internal storage directory
            File internalStorageFile = new File(internalStorageDir, originalImageFile.getName());
            Global.printLog("TAG", "internalStorageFile: " + internalStorageFile);

            // Save the bitmap to internal storage
            FileOutputStream fos = new FileOutputStream(internalStorageFile);
            // Quality 100 is the highest JPEG setting, and compress writes the whole image to the
            // stream before it is closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Toast.makeText(this, "Image saved to gallery", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Persists the count with apply, which writes in the background;
     * getSelectedColumnsFromPreferences reads the same key in a later session.
     */
    private void saveSelectedColumnsToPreferences(int selectedColumnCount) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("selectedColumns", selectedColumnCount);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the columns sheet preselected with defaultColumns and with this activity as listener,
     * so the chosen count arrives in onColumnsSelected. The options popup is dismissed after the
     * sheet is shown.
     */
    private void showColumnsBottomSheet(PopupWindow popupWindow, int defaultColumns) {
        try {

            ColumnsBottomSheetFragment bottomSheetFragment = new ColumnsBottomSheetFragment();
            // Pass the last selected number of columns to the ColumnsBottomSheetFragment
            bottomSheetFragment.setDefaultColumns(defaultColumns);
            bottomSheetFragment.setColumnsBottomSheetListener(MainActivity.this);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the name dialog with no parent, so the dialog supplies the layout parameters. OK
     * creates the album through the AlbumFragment instance if one exists, or shows a toast when
     * the name is empty, and both buttons dismiss the dialog in every case. Names are taken
     * exactly as typed, so a name made only of spaces is not empty.
     */
    private void showCreateAlbumDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_enter_name, null, false);
            EditText input = dialogView.findViewById(R.id.input);
            Button okButton = dialogView.findViewById(R.id.btOk);
            Button cancelButton = dialogView.findViewById(R.id.btCancel);
            builder.setView(dialogView);

            AlertDialog alertDialog = builder.create();

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String albumName = input.getText().toString();

                    // The keyboard is hidden through the input's window token before the dialog is
                    // dismissed, while that token is still valid.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }

                    if (!albumName.isEmpty()) {
                        if (AlbumFragment.getInstance() != null) {
                            AlbumFragment.getInstance().createAlbum(albumName);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Album name cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the date sheet with this activity as listener; the user's choice arrives in
     * onDateViewSelected or onMonthViewSelected.
     */
    private void showDateViewBottomSheet(PopupWindow popupWindow) {
        try {
            DateViewBottomSheetFragment bottomSheetFragment = new DateViewBottomSheetFragment();
            bottomSheetFragment.setDateViewListener(this);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate in front of the collage maker. clickForAd is set first, so onRestart knows the target
     * if a link ad sends the user out of the app. Without a network the ad path is skipped and the
     * collage maker opens at once.
     */
    private void showFullAd() {
        clickForAd = CLICK_FOR_COLLAGE;

        // The ad path runs only when the shared counter equals intersttital_middle_clickcounter1.
        // With a threshold of 2 and a counter at 0, the first two taps open the collage at once
        // (counter 1, then 2), and the third goes through an ad and resets the counter to 0.
        // showInterstitialAd moves the same counter.
        if (AdsID.intersttital_middle_clickcounter == AdsID.intersttital_middle_clickcounter1) {
            if (AdsHelper.isNetworkAvailable(this)) {
                // Network_Full of a chooses by which of the three ids are set. With all three set,
                // AdsID.adsValue drives a rotation. Otherwise the nested checks pick a two-way
                // alternation on AdsID.full_ads between the two ids that are set, or go straight
                // on when fewer than two are set.
                if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                    if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full) || AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                            if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                // Reached with Admob_Full_Middle empty, or with it the only id set.
                                // The FB interstitial and the link ad alternate here, toggled by AdsID.full_ads.
                                if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    // When full_ads is true, FBMiddleHelper's interstitial is
                                    // shown and full_ads flips to false. When it is false, the
                                    // link ad opens (or the collage opens directly if isLinkAds is
                                    // off) and full_ads flips back, so successive gated taps
                                    // alternate.
                                    if (AdsID.full_ads) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                gettocolllagemaker();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                gettocolllagemaker();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                gettocolllagemaker();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    } else {
                                        if (!AdsID.isLinkAds) {
                                            gettocolllagemaker();
                                        } else {
                                            mShowCollageCustomAds();
                                        }
                                        AdsID.full_ads = true;
                                    }
                                } else {
                                    // At most one of the three ids is set: nothing to alternate, so go on.
                                    gettocolllagemaker();
                                }
                            } else {
                                // Reached with Admob_Full_Middle and Custom_FullAds set and
                                // FB_Full empty. full_ads true shows MiddleHelper's quick ad and
                                // flips to false; false shows the link ad or goes on, then flips
                                // back.
                                if (AdsID.full_ads) {
                                    MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                        @Override
                                        public void onAdFailedToLoad() {
                                            // A failed MiddleHelper load falls back to
                                            // FBMiddleHelper only when AdsID.isbacklinkFail is
                                            // set. Either way the collage maker opens, since every
                                            // callback here ends in gettocolllagemaker.
                                            if (AdsID.isbacklinkFail) {
                                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        gettocolllagemaker();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        gettocolllagemaker();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        gettocolllagemaker();
                                                    }
                                                });
                                            } else {
                                                gettocolllagemaker();
                                            }
                                        }

                                        @Override
                                        public void onAdclosed() {
                                            gettocolllagemaker();
                                        }

                                        @Override
                                        public void onNoNeedToShow() {
                                            gettocolllagemaker();
                                        }
                                    });
                                    AdsID.full_ads = false;
                                } else {
                                    if (!AdsID.isLinkAds) {
                                        gettocolllagemaker();
                                    } else {
                                        mShowCollageCustomAds();
                                    }
                                    AdsID.full_ads = true;
                                }
                            }
                        } else {
                            // Reached with Admob_Full_Middle and FB_Full set and Custom_FullAds
                            // empty. full_ads false shows FBMiddleHelper's ad and flips to true;
                            // true shows MiddleHelper's ad with the same fallback and flips back,
                            // so the two helpers alternate.
                            if (!AdsID.full_ads) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        gettocolllagemaker();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        gettocolllagemaker();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        gettocolllagemaker();
                                    }
                                });
                                AdsID.full_ads = true;
                            } else {
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        if (AdsID.isbacklinkFail) {
                                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                                @Override
                                                public void onAdFailedToLoad() {
                                                    gettocolllagemaker();
                                                }

                                                @Override
                                                public void onAdclosed() {
                                                    gettocolllagemaker();
                                                }

                                                @Override
                                                public void onNoNeedToShow() {
                                                    gettocolllagemaker();
                                                }
                                            });
                                        } else {
                                            gettocolllagemaker();
                                        }
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        gettocolllagemaker();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        gettocolllagemaker();
                                    }
                                });
                                AdsID.full_ads = false;
                            }
                        }
                    } else {
                        // All three ids set: adsValue 1 picks FBMiddleHelper, 2 picks the link ad
                        // (or goes straight on without isLinkAds), and any other value picks
                        // MiddleHelper. The value then steps 0, 1, 2, 0. For example, a tap at 2
                        // shows the link ad and resets to 0, so the next gated tap uses
                        // MiddleHelper.
                        int adsType = AdsID.adsValue;
                        if (adsType == 1) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    gettocolllagemaker();
                                }

                                @Override
                                public void onAdclosed() {
                                    gettocolllagemaker();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    gettocolllagemaker();
                                }
                            });
                        } else if (adsType == 2) {
                            if (AdsID.isLinkAds) {
                                mShowCollageCustomAds();
                            } else {
                                gettocolllagemaker();
                            }
                        } else {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    if (AdsID.isbacklinkFail) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                gettocolllagemaker();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                gettocolllagemaker();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                gettocolllagemaker();
                                            }
                                        });
                                    } else {
                                        gettocolllagemaker();
                                    }
                                }

                                @Override
                                public void onAdclosed() {
                                    gettocolllagemaker();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    gettocolllagemaker();
                                }
                            });
                        }
                        // The step runs right after the ad is requested, not in its callbacks, so
                        // the rotation advances even when an ad fails to load.
                        if (AdsID.adsValue == 2) {
                            AdsID.adsValue = 0;
                        } else {
                            AdsID.adsValue++;
                        }
                    }
                } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                    MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            if (AdsID.isbacklinkFail) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        gettocolllagemaker();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        gettocolllagemaker();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        gettocolllagemaker();
                                    }
                                });
                            } else {
                                gettocolllagemaker();
                            }
                        }

                        @Override
                        public void onAdclosed() {
                            gettocolllagemaker();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            gettocolllagemaker();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            gettocolllagemaker();
                        }

                        @Override
                        public void onAdclosed() {
                            gettocolllagemaker();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            gettocolllagemaker();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                    if (AdsID.isLinkAds) {
                        mShowCollageCustomAds();
                    } else {
                        gettocolllagemaker();
                    }
                } else {
                    gettocolllagemaker();
                }
            } else {
                gettocolllagemaker();
            }
            // Reset after every ad path, including ones that showed nothing, so the next interval
            // starts from 0.
            AdsID.intersttital_middle_clickcounter = 0;
        } else {
            // Below the threshold: the tap is counted and the collage maker opens with no ad.
            AdsID.intersttital_middle_clickcounter++;
            gettocolllagemaker();
        }
    }

    /**
     * Same gate and ad choice as showFullAd, with favorites as the target. clickForAd becomes
     * CLICK_FOR_FAVORITES, link ads go through mShowPhotoCustomAds so that onRestart opens
     * favorites, and every other path ends in getfavoriteactivity. It reads and changes the same
     * AdsID counter, full_ads toggle and adsValue rotation, so favorites and collage taps share
     * one interval and one alternation.
     */
    private void showInterstitialAd() {
        clickForAd = CLICK_FOR_FAVORITES;


        // A favorites tap and a collage tap both move this shared counter toward
        // intersttital_middle_clickcounter1.
        if (AdsID.intersttital_middle_clickcounter == AdsID.intersttital_middle_clickcounter1) {
            if (AdsHelper.isNetworkAvailable(this)) {
                if (AdsID.Network_Full.equalsIgnoreCase("a")) {
                    if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full) || AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                        if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.FB_Full)) {
                            if (AdsHelper.isEmptyStr(AdsID.Admob_Full_Middle) || AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                if (!AdsHelper.isEmptyStr(AdsID.FB_Full) && !AdsHelper.isEmptyStr(AdsID.Custom_FullAds)) {
                                    // Same two-way alternation as the collage path, with FB_Full
                                    // and Custom_FullAds set and Admob_Full_Middle empty.
                                    if (AdsID.full_ads) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getfavoriteactivity();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getfavoriteactivity();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getfavoriteactivity();
                                            }
                                        });
                                        AdsID.full_ads = false;
                                    } else {
                                        if (!AdsID.isLinkAds) {
                                            getfavoriteactivity();
                                        } else {
                                            mShowPhotoCustomAds();
                                        }
                                        AdsID.full_ads = true;
                                    }
                                } else {
                                    // At most one of the three ids is set: nothing to alternate, so go on.
                                    getfavoriteactivity();
                                }
                            } else {
                                if (AdsID.full_ads) {
                                    MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                        @Override
                                        public void onAdFailedToLoad() {
                                            if (AdsID.isbacklinkFail) {
                                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                                    @Override
                                                    public void onAdFailedToLoad() {
                                                        getfavoriteactivity();
                                                    }

                                                    @Override
                                                    public void onAdclosed() {
                                                        getfavoriteactivity();
                                                    }

                                                    @Override
                                                    public void onNoNeedToShow() {
                                                        getfavoriteactivity();
                                                    }
                                                });
                                            } else {
                                                getfavoriteactivity();
                                            }
                                        }

                                        @Override
                                        public void onAdclosed() {
                                            getfavoriteactivity();
                                        }

                                        @Override
                                        public void onNoNeedToShow() {
                                            getfavoriteactivity();
                                        }
                                    });
                                    AdsID.full_ads = false;
                                } else {
                                    if (!AdsID.isLinkAds) {
                                        getfavoriteactivity();
                                    } else {
                                        mShowPhotoCustomAds();
                                    }
                                    AdsID.full_ads = true;
                                }
                            }
                        } else {
                            if (!AdsID.full_ads) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getfavoriteactivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getfavoriteactivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getfavoriteactivity();
                                    }
                                });
                                AdsID.full_ads = true;
                            } else {
                                MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        if (AdsID.isbacklinkFail) {
                                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                                @Override
                                                public void onAdFailedToLoad() {
                                                    getfavoriteactivity();
                                                }

                                                @Override
                                                public void onAdclosed() {
                                                    getfavoriteactivity();
                                                }

                                                @Override
                                                public void onNoNeedToShow() {
                                                    getfavoriteactivity();
                                                }
                                            });
                                        } else {
                                            getfavoriteactivity();
                                        }
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getfavoriteactivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getfavoriteactivity();
                                    }
                                });
                                AdsID.full_ads = false;
                            }
                        }
                    } else {
                        // Same 1, 2, other rotation as the collage path, advancing the shared
                        // adsValue.
                        int adsType = AdsID.adsValue;
                        if (adsType == 1) {
                            FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    getfavoriteactivity();
                                }

                                @Override
                                public void onAdclosed() {
                                    getfavoriteactivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getfavoriteactivity();
                                }
                            });
                        } else if (adsType == 2) {
                            if (AdsID.isLinkAds) {
                                mShowPhotoCustomAds();
                            } else {
                                getfavoriteactivity();
                            }
                        } else {
                            MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                                @Override
                                public void onAdFailedToLoad() {
                                    if (AdsID.isbacklinkFail) {
                                        FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                            @Override
                                            public void onAdFailedToLoad() {
                                                getfavoriteactivity();
                                            }

                                            @Override
                                            public void onAdclosed() {
                                                getfavoriteactivity();
                                            }

                                            @Override
                                            public void onNoNeedToShow() {
                                                getfavoriteactivity();
                                            }
                                        });
                                    } else {
                                        getfavoriteactivity();
                                    }
                                }

                                @Override
                                public void onAdclosed() {
                                    getfavoriteactivity();
                                }

                                @Override
                                public void onNoNeedToShow() {
                                    getfavoriteactivity();
                                }
                            });
                        }
                        if (AdsID.adsValue == 2) {
                            AdsID.adsValue = 0;
                        } else {
                            AdsID.adsValue++;
                        }
                    }
                } else if (AdsID.Network_Full.equalsIgnoreCase("g")) {
                    MiddleHelper.getSharedInstance().showQuickMiddleAd(MainActivity.this, new MiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            if (AdsID.isbacklinkFail) {
                                FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(MainActivity.this, new FBMiddleHelper.MyMiddleAdsListner() {
                                    @Override
                                    public void onAdFailedToLoad() {
                                        getfavoriteactivity();
                                    }

                                    @Override
                                    public void onAdclosed() {
                                        getfavoriteactivity();
                                    }

                                    @Override
                                    public void onNoNeedToShow() {
                                        getfavoriteactivity();
                                    }
                                });
                            } else {
                                getfavoriteactivity();
                            }
                        }

                        @Override
                        public void onAdclosed() {
                            getfavoriteactivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getfavoriteactivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("f")) {
                    FBMiddleHelper.getSharedInstance().checkNShowInterstitialAd(this, new FBMiddleHelper.MyMiddleAdsListner() {
                        @Override
                        public void onAdFailedToLoad() {
                            getfavoriteactivity();
                        }

                        @Override
                        public void onAdclosed() {
                            getfavoriteactivity();
                        }

                        @Override
                        public void onNoNeedToShow() {
                            getfavoriteactivity();
                        }
                    });
                } else if (AdsID.Network_Full.equalsIgnoreCase("c")) {
                    if (AdsID.isLinkAds) {
                        mShowPhotoCustomAds();
                    } else {
                        getfavoriteactivity();
                    }
                } else {
                    getfavoriteactivity();
                }
            } else {
                getfavoriteactivity();
            }
            // Reset here too, so the next ad can fall on either action.
            AdsID.intersttital_middle_clickcounter = 0;
        } else {
            AdsID.intersttital_middle_clickcounter++;
            getfavoriteactivity();
        }
    }

    /**
     * Options popup for the Photos tab. The columns and date entries open bottom sheets that
     * dismiss the popup, and the slideshow entry dismisses it and starts from the current page.
     * The popup is focusable, so outside taps and Back close it, and it sits 32 pixels in from the
     * window's top-right corner.
     */
    private void showPopupWindow() {
        try {
            Global.printLog("TAG", "showPopupWindow: ");
            View view = getLayoutInflater().inflate(R.layout.popup_options, null);

            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Set popup window background and animation style
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);

            LinearLayout btnColumns = view.findViewById(R.id.btnColumns);
            LinearLayout btnSlideShow = view.findViewById(R.id.btnSlideShow);
            LinearLayout btnDateView = view.findViewById(R.id.btnDateView);


            btnColumns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showColumnsBottomSheet(popupWindow, selectedColumnCount);
                }
            });

            btnSlideShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed like the other entries, so it is not still open on return.
                    popupWindow.dismiss();

                    startSlideshowFromPhotoFragment();

                }
            });

            btnDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateViewBottomSheet(popupWindow);
                }
            });


            // Show the popup window at the top right of the screen
            popupWindow.showAtLocation(main_more, Gravity.TOP | Gravity.RIGHT, 32, 32); // X and Y offset in pixels

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-width search box at the top of the window. Each keystroke and each submit
     * filters the Albums page through filterAlbums, so the results follow the text as it is typed.
     * The popup is focusable and ignores outside touches.
     */
    private void showSearchBar() {
        try {

            View view = getLayoutInflater().inflate(R.layout.search_view_layout, null);

            SearchView searchView = view.findViewById(R.id.searchView);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    filterAlbums(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filterAlbums(newText);
                    return true;
                }
            });

            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Set popup window background and animation style
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);

            // Make the popup window not touchable outside
            popupWindow.setOutsideTouchable(false);

            popupWindow.showAtLocation(main_search, Gravity.TOP, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the slideshow only when the current page is Photos and has images. The images go
     * through the static SlideshowActivity.imageItems list, and the intent carries only the start
     * position 0. On another tab nothing happens; an empty or null list shows a toast.
     */
    private void startSlideshowFromPhotoFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + main_viewpager.getCurrentItem());

            if (fragment != null && fragment instanceof PhotoFragment) {
                PhotoFragment photoFragment = (PhotoFragment) fragment;
                List imageItems = photoFragment.getImageItems();
                if (imageItems != null && !imageItems.isEmpty()) {

                    Intent intent = new Intent(this, SlideshowActivity.class);
                    // Cleared before refilling, so images from an earlier slideshow are not kept
                    // alongside the new ones.
                    SlideshowActivity.imageItems.clear();
                    SlideshowActivity.imageItems.addAll(new ArrayList(imageItems));
                    intent.putExtra("startPosition", 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "No images to start the slideshow", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a new column count to the Photos grid if that page is current; otherwise nothing
     * changes on screen.
     */
    private void updateGridLayout(int columnCount) {
        try {
            PhotoFragment photoFragment = getPhotoFragment();
            if (photoFragment != null) {
                photoFragment.updateGridLayout(columnCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar icons per tab: Photos shows camera, collage and more; Videos shows none; Albums
     * shows search and plus. Positions outside 0 to 2 leave visibility unchanged.
     */
    private void updateIconsVisibility(int position) {
        try {
            switch (position) {
                case 0:
                    main_search.setVisibility(View.GONE);
                    main_plus.setVisibility(View.GONE);
                    main_camera.setVisibility(View.VISIBLE);
                    main_collage.setVisibility(View.VISIBLE);
                    main_more.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    main_search.setVisibility(View.GONE);
                    main_camera.setVisibility(View.GONE);
                    main_collage.setVisibility(View.GONE);
                    main_plus.setVisibility(View.GONE);
                    main_more.setVisibility(View.GONE);
                    break;
                case 2:
                    main_search.setVisibility(View.VISIBLE);
                    main_plus.setVisibility(View.VISIBLE);
                    main_camera.setVisibility(View.GONE);
                    main_collage.setVisibility(View.GONE);
                    main_more.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same icon set as position 0, applied before any tab-selection callback has run.
     */
    private void updateIconsVisibilityForDefaultFragment() {
        try {
            main_search.setVisibility(View.GONE);
            main_plus.setVisibility(View.GONE);
            main_camera.setVisibility(View.VISIBLE);
            main_collage.setVisibility(View.VISIBLE);
            main_more.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * End point of every favorites path, including the one in onRestart after a link ad.
     */
    public void getfavoriteactivity() {
        Intent intent = new Intent(MainActivity.this, MyFavoritesActivity.class);
        startActivity(intent);
    }

    /**
     * Only REQUEST_IMAGE_CAPTURE with RESULT_OK counts as a capture. Above Android 10 (Q, API 29)
     * only the private copy is made. Up to Q, the copy is made first and its decoded bitmap, left
     * in the field, is then inserted into MediaStore.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                saveImageToInternalStorage(currentPhotoPath);
            } else {
                saveImageToInternalStorage(currentPhotoPath);
                saveImageToGallery(bitmap);
            }
        }
    }

    /**
     * Keeps the count for the next time the sheet opens, applies it to the Photos grid if that
     * page is current, and persists it whatever tab is showing.
     */
    @Override
    public void onColumnsSelected(int selectedColumnCount) {
        try {
            this.selectedColumnCount = selectedColumnCount;
            updateGridLayout(selectedColumnCount);
            saveSelectedColumnsToPreferences(selectedColumnCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Day grouping for the Photos page, applied only while that page is current.
     */
    @Override
    public void onDateViewSelected() {
        try {
            PhotoFragment photoFragment = getPhotoFragment();
            if (photoFragment != null) {
                photoFragment.updateImagesByDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the capture path so it survives this activity being destroyed while the camera app is
     * in front; onCreate reads it back under the same key.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Unregisters the two receivers registered in onCreate. Each must have been registered once
     * before this, or unregisterReceiver throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(imageSavedReceiver);
        unregisterReceiver(discardReceiver);
    }

    /**
     * Month grouping for the Photos page, applied only while that page is current.
     */
    @Override
    public void onMonthViewSelected() {
        try {
            PhotoFragment photoFragment = getPhotoFragment();
            if (photoFragment != null) {
                photoFragment.updateImagesByMonth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the user returns after a link ad set isFromLinkAdClick. The flag is cleared
     * first, so a later restart does nothing here. At most one pending target then opens: a
     * clicked album, video, photo or month photo, checked in that order, and only the matched flag
     * is cleared.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (!AdsID.isFromLinkAdClick) {
            return;
        }
        AdsID.isFromLinkAdClick = false;
        AppOpenManager.isFromApp = true;
        if (AlbumFragment.getInstance() != null && AdsID.isFromAlbumsFragmentAdClick) {
            AdsID.isFromAlbumsFragmentAdClick = false;
            AlbumFragment.getInstance().openClickedAlbum();
        } else if (VideoFragment.getInstance() != null && AdsID.isFromVideoFragmentAdClick) {
            AdsID.isFromVideoFragmentAdClick = false;
            VideoFragment.getInstance().openClickedVideo();
        } else if (PhotoFragment.getInstance() != null && AdsID.isFromPhotoFragmentAdClick) {
            AdsID.isFromPhotoFragmentAdClick = false;
            PhotoFragment.getInstance().openClickedPhoto();
        } else if (PhotoFragment.getInstance() != null && AdsID.isFromMonthPhotoFragmentAdClick) {
            AdsID.isFromMonthPhotoFragmentAdClick = false;
            PhotoFragment.getInstance().openClickedMonthPhoto();
        } else {
            // Reached when no fragment flag matched. A favorites link ad (isFromAdpAdClick) or a
            // last click of CLICK_FOR_FAVORITES opens favorites. Otherwise the collage flag or a last
            // click of CLICK_FOR_COLLAGE opens the collage maker, and with neither set nothing opens.
            if (!(AdsID.isFromAdpAdClick)) {
                // For example, a collage tap that opened a link ad leaves clickForAd at 2 and
                // isFromAdpcollageAdClick set, so this opens the collage maker and clears that
                // flag; clickForAd itself keeps its value.
                if (!(clickForAd == CLICK_FOR_FAVORITES)) {
                    if ((AdsID.isFromAdpcollageAdClick) || (clickForAd == CLICK_FOR_COLLAGE)) {
                        AdsID.isFromAdpcollageAdClick = false;
                        gettocolllagemaker();
                    }
                    return;
                }
            }
            // Favorites path: clears isFromAdpAdClick, which is already false when only clickForAd
            // matched, then opens favorites.
            AdsID.isFromAdpAdClick = false;
            getfavoriteactivity();
        }
    }

    /**
     * Saves the visible tab each time the activity stops, for onCreate to restore; apply writes in
     * the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            // Save the last selected tab position to SharedPreferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(PREF_SELECTED_TAB_POSITION, main_viewpager.getCurrentItem());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter backed by two parallel lists, with a fragment and its title at the same index.
     * Pages must be added with addFrag before setAdapter, because the pager reads getCount when
     * the adapter is attached.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends at the end; the new index becomes the page position and the tag suffix that the
         * lookups in MainActivity use.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is already stored under the
         * position's tag. After recreation the manager reattaches the saved fragments, and these
         * prebuilt instances are not used.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
