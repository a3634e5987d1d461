/*
 * Exercises AlbumFragment on its own inside a bare AppCompatActivity, against a Robolectric
 * MediaProvider and four small JPEGs in DCIM/Camera and Pictures/Trips with chosen modification
 * times. seed runs before each test, and each test hosts a fresh fragment. It then calls settle so
 * the background loads finish and the list is laid out before names() reads the rows. The checks
 * cover grouping and order, the intent that opens an album, search, album creation, and which
 * files a delete request carries. AdGate is reset after each test because the first test arms it.
 */
package com.ai.gallerypro.imagemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.AlbumImagesActivity;
import com.ai.gallerypro.imagemanager.adapter.AlbumsAdapter;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdGate;
import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The Albums tab (hosted alone) on images seeded in two folders: albums, search, create, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /**
     * The two seeded album folders, from which tests build the expected paths.
     */
    private File camera, trips;

    @Before
    public void seed() throws Exception {
        // Registers MediaProvider under the MediaStore authority, so the fragment's queries and
        // delete requests reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // As on a phone, the public folders (DCIM, Pictures) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        trips = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trips");
        // Times are in milliseconds. Camera's newest image is c2 at 3,000,000, and t1 at 4,000,000
        // is the newest of all.
        image(camera, "c1.jpg", 1_000_000L);
        image(camera, "c2.jpg", 3_000_000L);
        image(camera, "c3.jpg", 2_000_000L);
        image(trips, "t1.jpg", 4_000_000L);
    }

    @After
    public void tearDown() {
        AdGate.reset();
    }

    private static void image(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 JPEG makes a real, decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after writing, because writing the file stamps it with the current time.
        file.setLastModified(modified);
    }

    /** Lets the background loads finish and lays the list out. */
    private static void settle(RecyclerView list) throws Exception {
        // Twenty rounds of a 20 ms sleep, about 0.4 s, each followed by draining the main looper
        // so results posted from background threads are applied.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // The 4000-pixel height leaves room for every row, so each position has a bound holder for
        // names().
        LaidOut.at(list, 1080, 4000);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for an unbound row, so the list must
            // be laid out before this runs.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Name and count joined by a space, as in "Camera 3 Images".
            names.add(((TextView) row.findViewById(R.id.albumNameTextView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.albumImagesCountTextView)).getText());
        }
        return names;
    }

    private AlbumFragment albumsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlbumFragment fragment = new AlbumFragment();
        // commitNow adds the fragment at once, so getView() is not null when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void albumsAreGroupedByFolderAndSearchFiltersThem() throws Exception {
        AlbumFragment fragment = albumsTab();
        RecyclerView list = fragment.getView().findViewById(R.id.alm_recyclerView);
        settle(list);
        // Trips, which holds the newest seeded image, comes before Camera. Camera's cover is c2,
        // its newest image.
        assertEquals(List.of("Trips 1 Images", "Camera 3 Images"), names(list));
        assertEquals(new File(camera, "c2.jpg").getPath(), fragment.getAllAlbums().get(1).getCoverImage());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(AlbumImagesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("albumName"));
        // Newest first by the seeded times: c2 (3,000,000), c3 (2,000,000), c1 (1,000,000), held
        // in the static imagePaths.
        assertEquals(List.of(new File(camera, "c2.jpg").getPath(), new File(camera, "c3.jpg").getPath(),
                new File(camera, "c1.jpg").getPath()), AlbumImagesActivity.imagePaths);

        // Upper-case "CAM" still matches "Camera", so the match ignores case.
        fragment.filterAlbums("CAM");
        settle(list);
        assertTrue(fragment.isSearchActive());
        assertEquals(List.of("Camera 3 Images"), names(list));
        // An empty query leaves search mode and brings both albums back.
        fragment.filterAlbums("");
        settle(list);
        assertFalse(fragment.isSearchActive());
        assertEquals(2, list.getAdapter().getItemCount());

        // Past the ad gate with network "g", an AdMob interstitial that fails to load still opens the album.
        AdGate.passNextTap(fragment.requireActivity(), "g");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Trips", shadowOf(fragment.requireActivity()).getNextStartedActivity().getStringExtra("albumName"));
        // Mixed network "a" with only the AdMob id set: no ad pair applies, so the album opens.
        AdGate.passNextTap(fragment.requireActivity(), "a");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Camera", shadowOf(fragment.requireActivity()).getNextStartedActivity().getStringExtra("albumName"));
    }

    @Test
    public void createAlbumAddsItOnceWithItsPlaceholderAndRefusesAnExistingName() throws Exception {
        AlbumFragment fragment = albumsTab();
        RecyclerView list = fragment.getView().findViewById(R.id.alm_recyclerView);
        settle(list);
        // What the screen shows right away; the reload after the media scan is the host's.
        fragment.createAlbum("Party");
        layout(list);
        // The new folder goes under Pictures with a default_image.jpg placeholder, and that file
        // is the one image the row counts.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Party/default_image.jpg").exists());
        assertTrue(names(list).contains("Party 1 Images"));
        // Three rows: Trips, Camera and Party.
        assertEquals(3, list.getAdapter().getItemCount());
        // Lower-case "part" finds only Party.
        fragment.filterAlbums("part");
        assertEquals(1, list.getAdapter().getItemCount());

        fragment.createAlbum("Trips");
        // A name already taken by an album is refused with a toast and no new row.
        assertEquals("Album already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAlbumsRequestsOnlyTheSelectedOnes() throws Exception {
        AlbumFragment fragment = albumsTab();
        RecyclerView list = fragment.getView().findViewById(R.id.alm_recyclerView);
        settle(list);
        // Select Trips, leave the selection with Back (which finishes the action mode), then
        // select Camera and delete.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlbumsAdapter) list.getAdapter()).finishActionMode();
        settle(list);
        // Only Camera's row is selected now.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        settle(list);
        fragment.getView().findViewById(R.id.album_delete).performClick();
        settle(list);
        // The request is read from the application's shadow, where it is recorded as a started
        // activity.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaProvider.ACTION_DELETE_REQUEST, request.getAction());
        assertEquals(4, request.getClipData().getItemCount());   // Camera's cover + its 3 images
        // Trips alone remains on screen, and its t1 is not among the four items, so the finished
        // selection did not carry over.
        assertEquals(List.of("Trips 1 Images"), names(list));
    }

    @Test
    public void anAlbumDeselectedAfterAReloadIsNotDeleted() throws Exception {
        AlbumFragment fragment = albumsTab();
        RecyclerView list = fragment.getView().findViewById(R.id.alm_recyclerView);
        settle(list);
        // The long-click selects Trips and starts selection; the click on Camera then adds it.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment.onResume();   // back in the app mid-selection: the albums are read again
        settle(list);
        // After the reload, this click must act on the reloaded Camera row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // deselect Camera
        settle(list);
        fragment.getView().findViewById(R.id.album_delete).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Camera's cover and 3 images would make 4 or more items.
        assertTrue(request == null || request.getClipData().getItemCount() < 4);
    }
}
