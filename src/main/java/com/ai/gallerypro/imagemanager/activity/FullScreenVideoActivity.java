/*
 * Plays a static, shared list of videos in a VideoView, starting from the position passed in the
 * intent. The three buttons share one listener class whose kind selects next, previous or the
 * full-screen toggle, and each calls back into the static click methods here. Next and previous
 * both go through playVideo, which rejects out-of-range positions.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.model.VideoItem;
import com.ai.gallerypro.imagemanager.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the videos VideoAdapter copies into videoList, starting at the "video_position" extra,
 * with previous, next and a full-screen toggle.
 */
public class FullScreenVideoActivity extends AppCompatActivity {

    /**
     * Static, so it must be filled before the activity starts; position indexes into it.
     */
    public static List<VideoItem> videoList = new ArrayList<>();
    private VideoView videoView;
    private int position;
    /**
     * Starts false, so the first tap passes true to setWindowFlag and the next tap passes false.
     */
    private boolean fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        findViewById(R.id.app_videonext).setOnClickListener(new FullScreenVideoClickListener(this, 0));
        findViewById(R.id.app_videoprev).setOnClickListener(new FullScreenVideoClickListener(this, 1));
        findViewById(R.id.app_video_fullscreen).setOnClickListener(new FullScreenVideoClickListener(this, 2));
        // Without the extra, playback starts at the first video. An out-of-range extra plays
        // nothing, yet position keeps that value, so next and previous step from it.
        position = getIntent().getIntExtra("video_position", 0);
        playVideo(position);
    }

    public static void nextVideoClick(FullScreenVideoActivity activity, View v) {
        activity.playVideo(activity.position + 1);
    }

    public static void previousVideoClick(FullScreenVideoActivity activity, View v) {
        activity.playVideo(activity.position - 1);
    }

    public static void fullScreenClick(FullScreenVideoActivity activity, View v) {
        activity.fullScreen = !activity.fullScreen;
        Global.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN, activity.fullScreen);
    }

    /** Positions outside the list are ignored, so the first and last videos stay put. */
    private void playVideo(int newPosition) {
        if (newPosition < 0 || newPosition >= videoList.size()) {
            return;
        }
        position = newPosition;
        videoView.setVideoPath(videoList.get(position).getVideoPath());
        videoView.start();
    }
}
