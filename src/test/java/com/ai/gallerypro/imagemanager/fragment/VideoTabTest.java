/*
 * Runs the whole MainActivity on its Videos page, with three empty .mp4 files and a .jpg in the
 * public Movies folder, the videos a minute apart. MediaProvider serves the MediaStore authority
 * and AsyncTask work runs inline. idle both drains the main looper and lays the window out, so
 * grid rows have view holders. Tests select and delete through the action mode, driving and
 * clearing its static handle VideoAdapter.actionMode. They answer the system delete request
 * through the activity result registry and open FullScreenVideoActivity from a tapped row.
 */
package com.ai.gallerypro.imagemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.FullScreenVideoActivity;
import com.ai.gallerypro.imagemanager.activity.MainActivity;
import com.ai.gallerypro.imagemanager.adapter.VideoAdapter;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdGate;
import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

/** The main screen's Videos tab, with three seeded videos, and the player it opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    private File movies;
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws IOException {
        // One storage root as on a device (the host keeps the public folders apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Runs AsyncTask background work on the calling thread, so the video list loads without
        // waiting on other threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        String[] names = {"a.mp4", "b.mp4", "c.mp4"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(movies, names[i]);
            file.createNewFile();
            // a, b and c are one minute apart, making c the newest and a the oldest.
            file.setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        // A picture in the same folder; the tab still lists three items, so it is left out.
        new File(movies, "cover.jpg").createNewFile();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        idle();
        grid = activity.findViewById(R.id.video_recyclerview);
        // A second pass lays out the grid found after the page switch.
        idle();
    }

    @After
    public void tearDown() {
        // actionMode is static and outlives the activity, so it is cleared between tests.
        VideoAdapter.actionMode = null;
        AdGate.reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the decor view out at a phone size so findViewHolderForAdapterPosition finds bound
        // rows.
        LaidOut.at(activity.getWindow().getDecorView(), 1080, 1920);
    }

    private View row(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String path(String name) {
        return new File(movies, name).getAbsolutePath();
    }

    @Test
    public void listsSeededVideosNewestFirst() {
        assertEquals(View.GONE, activity.findViewById(R.id.video_loading).getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(path("c.mp4"), VideoFragment.getInstance().videos.get(0).getVideoPath());
        assertEquals(path("a.mp4"), VideoFragment.getInstance().videos.get(2).getVideoPath());
    }

    /** Sends the delete request the tab launched and answers it as the user would. */
    private Intent answerDeleteRequest(int resultCode) throws Exception {
        // The tab launches its delete request as an IntentSender; the shadow keeps the last one
        // together with its request code.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Sending it starts the system dialog, which is recorded on the application as a started
        // activity.
        request.send();
        Intent systemDialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (resultCode == Activity.RESULT_OK) {
            // confirmDeleteRequest runs only on approval; the later asserts show b deleted after
            // it.
            MediaProvider.confirmDeleteRequest(activity, systemDialog);
        }
        // Delivers the answer to the launcher registered under that request code, as the system
        // would after the dialog.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, resultCode, null);
        idle();
        return systemDialog;
    }

    @Test
    public void selectsAndDeletesOnlyTheVideosOfTheCurrentSelection() throws Exception {
        row(0).performLongClick();
        // A long-click starts selection and shows the lower action bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_lowerLayerLayout).getVisibility());
        VideoAdapter.actionMode.finish();      // back: c is no longer selected
        idle();
        row(1).performLongClick();
        activity.findViewById(R.id.videoselcted_delete).performClick();

        // Declining leaves all three videos, and the request held only b.
        Intent systemDialog = answerDeleteRequest(Activity.RESULT_CANCELED);
        assertEquals(1, systemDialog.getClipData().getItemCount());
        assertEquals(3, grid.getAdapter().getItemCount());

        row(1).performLongClick();
        activity.findViewById(R.id.videoselcted_delete).performClick();
        answerDeleteRequest(Activity.RESULT_OK);
        // b is gone, c is kept, and a moves up from index 2 to 1.
        assertFalse(new File(path("b.mp4")).exists());
        assertTrue(new File(path("c.mp4")).exists());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(path("a.mp4"), VideoFragment.getInstance().videos.get(1).getVideoPath());
    }

    @Test
    public void selectAllTogglesEveryVideo() {
        row(2).performLongClick();
        VideoAdapter.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        // The first select-all picks all three; the second clears them, which ends the action mode
        // and hides the bar.
        assertEquals("3 selected", VideoAdapter.actionMode.getTitle().toString());
        VideoAdapter.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertNull(VideoAdapter.actionMode);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_lowerLayerLayout).getVisibility());

        // Select all, leave with Back, then a new selection's select all selects all again.
        idle();
        row(2).performLongClick();
        VideoAdapter.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        VideoAdapter.actionMode.finish();
        idle();
        row(0).performLongClick();
        VideoAdapter.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        // Still "3 selected": the select-all from a finished selection does not make the next one
        // toggle off.
        assertEquals("3 selected", VideoAdapter.actionMode.getTitle().toString());
    }

    @Test
    public void tapOpensThePlayerAtThatVideoWhichMovesNextAndPrevious() {
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Newest first, so position 1 is b.
        assertEquals(1, intent.getIntExtra("video_position", -1));
        FullScreenVideoActivity player = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(path("b.mp4"), shadowOf(videoView).getVideoPath());
        // From index 1, the first next goes to 2 (a) and the second stays there at the end of the
        // list.
        player.findViewById(R.id.app_videonext).performClick();
        player.findViewById(R.id.app_videonext).performClick();
        assertEquals(path("a.mp4"), shadowOf(videoView).getVideoPath());
        // From 2, prev goes to 1, then to 0 (c), and the third press stays at 0.
        for (int i = 0; i < 3; i++) {
            player.findViewById(R.id.app_videoprev).performClick();
        }
        assertEquals(path("c.mp4"), shadowOf(videoView).getVideoPath());

        // The fullscreen button turns the window's FLAG_FULLSCREEN on, then off.
        player.findViewById(R.id.app_video_fullscreen).performClick();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        player.findViewById(R.id.app_video_fullscreen).performClick();
        assertEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void tapPastTheAdGateOpensThePlayerWhenTheAdFails() {
        // After passNextTap with network "g", the tap still reaches the player at the tapped row.
        AdGate.passNextTap(activity, "g");
        row(0).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("video_position", -1));

        // With network "a", row 2 likewise opens the player at position 2.
        AdGate.passNextTap(activity, "a");
        row(2).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("video_position", -1));
    }
}
