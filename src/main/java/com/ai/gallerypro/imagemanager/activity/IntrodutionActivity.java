/*
 * Runs a three-page intro in a ViewPager whose pages are inflated from layout ids when the pager
 * asks for them and removed when it destroys them. A page-change listener relabels the single
 * button, which either advances one page or, on the last page, records completion and moves on to
 * the main screen.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.R;

/**
 * Intro pages shown once after the permission screen. The last page's button writes
 * INTRO_COMPLETED in "MyPrefs", which the splash screen reads, and opens the main screen.
 */
public class IntrodutionActivity extends AppCompatActivity {

    /**
     * Page order. The last index decides both the Start label and the finishing branch, so a
     * layout added here extends both.
     */
    private static final int[] PAGES = {R.layout.intro_1, R.layout.intro_2, R.layout.intro_3};
    ViewPager viewPager;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introdution);
        viewPager = findViewById(R.id.intro_viewpager);
        next = findViewById(R.id.intro_next);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the inflated view itself, so identity is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(PAGES[position], container, false);
                // The adapter must add the view to the container itself; the pager only keeps the
                // returned object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only on page changes, so until the first change the button keeps whatever
                // text the layout gives it.
                next.setText(position == PAGES.length - 1 ? "Start" : "Next");
            }
        });
        next.setOnClickListener(v -> {
            int current = viewPager.getCurrentItem();
            if (current < PAGES.length - 1) {
                viewPager.setCurrentItem(current + 1);
            } else {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background; finish keeps Back from returning to the intro.
                getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("INTRO_COMPLETED", true).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });
    }
}
