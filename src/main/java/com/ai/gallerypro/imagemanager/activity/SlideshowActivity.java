/*
 * Shows a full-screen, auto-advancing slideshow of the non-header entries in the static imageItems
 * list, starting at the index passed in the intent. A ViewPager backed by the inner adapter loads
 * each image with Glide. A Handler posts a runnable that steps to the next page every two seconds
 * and wraps back to the first. onResume schedules the runnable and onPause removes it, so slides
 * advance only while the screen is in front.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SlideshowActivity extends AppCompatActivity {
    /**
     * Static input shared across the app; it must be filled before this activity starts, and it is
     * read once in onCreate to build the URL list.
     */
    public static List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Milliseconds between slides, used for the first post and for each re-post.
     */
    private static final int SLIDESHOW_DELAY = 2000;
    private ViewPager slideshowViewPager;
    private SlideshowPagerAdapter slideshowPagerAdapter;
    private Handler slideshowHandler;
    private Runnable slideshowRunnable;
    private void startSlideshow() {
        Global.printLog("TAG", "startSlideshow: ");
        // Posts one delayed run; the runnable then re-posts itself, so each resume keeps a single
        // pending callback.
        slideshowHandler.postDelayed(slideshowRunnable, SLIDESHOW_DELAY);
    }

    private void stopSlideshow() {
        Global.printLog("TAG", "stopSlideshow: ");
        // Removing the pending run also ends the self re-posting chain.
        slideshowHandler.removeCallbacks(slideshowRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.printLog("TAG", "onBackPressed: ");

        // Drops the full-screen flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        slideshowViewPager = findViewById(R.id.slideshow_view_pager);

        // Index into the slides; 0 when the extra is absent.
        int startPosition = getIntent().getIntExtra("startPosition", 0);
        List<String> imageUrls = new ArrayList<>();

        // Header rows of the Photos grid carry no image, so they get no slide.
        for (ImageItem item : imageItems) {
            if (!item.isHeader())
                imageUrls.add(item.getImageUrl());
        }

        slideshowPagerAdapter = new SlideshowPagerAdapter(this, imageUrls);
        slideshowViewPager.setAdapter(slideshowPagerAdapter);
        // startPosition is applied to the filtered list, where header rows have already been
        // removed.
        slideshowViewPager.setCurrentItem(startPosition);

        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the runnable may touch the ViewPager.
        slideshowHandler = new Handler();


        slideshowRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    int position = slideshowViewPager.getCurrentItem();
                    Global.printLog("TAG", "run: " + position);
                    // Wraps past the end: with 5 slides, position 4 gives (4 + 1) % 5 = 0. With no
                    // slides the modulo throws, the catch swallows the exception and no re-post
                    // happens, so the loop stops.
                    int nextPosition = (position + 1) % imageUrls.size();
                    Global.printLog("TAG", "nextPosition: " + nextPosition);
                    int next = position + 1;
                    Global.printLog("TAG", "next: " + next % imageUrls.size());
                    slideshowViewPager.setCurrentItem(nextPosition);
                    Global.printLog("TAG", "position next: " + nextPosition);

                    // Re-posts itself so slides keep advancing until stopSlideshow removes it.
                    slideshowHandler.postDelayed(this, SLIDESHOW_DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    @Override
    public void onPause() {
        super.onPause();
        Global.printLog("TAG", "onPause: ");
        stopSlideshow();
    }

    @Override
    public void onResume() {
        super.onResume();
        Global.printLog("TAG", "onResume: ");
        startSlideshow();
    }

    /**
     * Each page's key object is its inflated view, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    public class SlideshowPagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> imageUrls;

        public SlideshowPagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_slideshow, container, false);
            ImageView imageView = view.findViewById(R.id.slideshow_image_view);
            Glide.with(context).load(imageUrls.get(position)).into(imageView);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
