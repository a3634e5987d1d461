/*
 * Drives the album grid screen and its full-screen viewer under Robolectric, over small JPEGs
 * written into DCIM/Camera with the media provider registered. Each test fills a screen's static
 * path list before building the activity. It then acts through clicks, menu items and activity
 * results, and checks what the screens start or change. Positions refer to the seeded order c2,
 * c3, c1, so position 1 is c3 and position 2 is c1. AdGate.reset runs after each test so that a
 * gate pass set in one test does not carry into the next.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdGate;
import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The album screen (grid, selection, delete) and the album viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class AlbumImagesTest {
    /**
     * The Camera folder inside the public DCIM directory; the screens open, copy and delete the
     * files written here.
     */
    private File camera;
    /**
     * Full paths of the three seeded files, in the order the screens receive them; list positions
     * in the tests index this list.
     */
    private List<String> paths;

    private String path(String name) {
        return new File(camera, name).getPath();
    }

    @Before
    public void seed() throws Exception {
        // Registers MediaProvider for MediaStore.AUTHORITY before any activity queries media.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // As on a phone, the public folders (DCIM, Pictures) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Order c2, c3, c1: the title checks depend on position 0 being c2, 1 being c3 and 2 being
        // c1.
        paths = List.of(path("c2.jpg"), path("c3.jpg"), path("c1.jpg"));
        camera.mkdirs();
        for (String path : paths) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // Each file is an 8x8 JPEG, a real image whose byte length can be compared after a
                // copy.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    @After
    public void tearDown() {
        AdGate.reset();
    }

    private AlbumImagesActivity albumScreen() {
        // imagePaths is static, so it is cleared and refilled before every build. Otherwise an
        // earlier test, such as a delete, would leave it changed.
        AlbumImagesActivity.imagePaths.clear();
        AlbumImagesActivity.imagePaths.addAll(paths);
        AlbumImagesActivity activity = Robolectric.buildActivity(AlbumImagesActivity.class,
                new Intent().putExtra("albumName", "Camera")).setup().get();
        // Runs work the activity posted during setup before any view is checked.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        // Lays the grid out at 1080x2000 so its rows are bound and
        // findViewHolderForAdapterPosition returns holders instead of null.
        return LaidOut.at(activity.<RecyclerView>findViewById(R.id.albumImagesRecyclerView), 1080, 2000);
    }

    @Test
    public void tappingAnImageOpensTheViewerThereAndTheStripMovesIt() {
        AlbumImagesActivity activity = albumScreen();
        assertEquals("Camera", activity.getSupportActionBar().getTitle());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        // Tapping position 1 starts the viewer and hands over the whole path list in
        // FullalbumImageActivity.imageUrls.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullalbumImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(paths, FullalbumImageActivity.imageUrls);
        // Past the ad gate with network "g", an AdMob interstitial that fails to load still opens the viewer.
        AdGate.passNextTap(activity, "g");
        // With the gate passed, tapping position 2 still starts a viewer, carrying the tapped
        // index as clickedPosition.
        grid(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("clickedPosition", -1));

        // Builds the viewer from the first intent, which opened at position 1: the pager starts
        // there and the title is that file's name, c3.jpg.
        FullalbumImageActivity viewer = Robolectric.buildActivity(FullalbumImageActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.alm_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("c3.jpg", viewer.getSupportActionBar().getTitle());
        // The indicator strip is laid out so its holders exist. Tapping the third thumbnail moves
        // the pager to 2 and the title to c1.jpg.
        RecyclerView strip = LaidOut.at(viewer.<RecyclerView>findViewById(R.id.alm_indicatorRecycler), 1080, 200);
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageIndicator).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("c1.jpg", viewer.getSupportActionBar().getTitle());
    }

    @Test
    public void shareAndDeleteTheSelectionAndACancelledDeleteBringsItBack() {
        AlbumImagesActivity activity = albumScreen();
        View bar = activity.findViewById(R.id.albumImages_lowerLayerLayout);
        View wallpaper = activity.findViewById(R.id.albumImages_selcted_wallpaper);
        // A long press starts selection and shows the action bar; with one image selected, the
        // wallpaper action is offered.
        grid(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        // A plain tap during selection adds position 2, so two images are now selected.
        grid(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.GONE, wallpaper.getVisibility());   // wallpaper only for one image

        activity.findViewById(R.id.albumImages_selcted_share).performClick();
        // Share starts an intent that wraps a SEND_MULTIPLE intent with one stream for each
        // selected image.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Delete asks the system through an intent sender whose clip data lists both images. It
        // drops them from imagePaths at once, leaving only c3, and hides the bar.
        activity.findViewById(R.id.albumImages_selcted_delete).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getClipData().getItemCount());
        assertEquals(List.of(path("c3.jpg")), AlbumImagesActivity.imagePaths);
        assertEquals(View.GONE, bar.getVisibility());
        int request = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // Cancelling the system request puts both images back, so the list holds three again.
        activity.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(3, AlbumImagesActivity.imagePaths.size());

        // Second round: one image is selected and the request is accepted, so the removal stands.
        grid(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        activity.findViewById(R.id.albumImages_selcted_delete).performClick();
        request = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        activity.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        assertEquals(2, AlbumImagesActivity.imagePaths.size());   // the system deleted it: it stays out
    }

    private ActivityController<FullalbumImageActivity> viewer(int position) {
        // Same static handoff as the grid: imageUrls is refilled before each viewer is built.
        FullalbumImageActivity.imageUrls.clear();
        FullalbumImageActivity.imageUrls.addAll(paths);
        return Robolectric.buildActivity(FullalbumImageActivity.class, new Intent().putExtra("clickedPosition", position)).setup();
    }

    @Test
    public void aCopyFromTheViewerKeepsTheImagesName() {
        FullalbumImageActivity viewer = viewer(1).get();
        shadowOf(viewer).clickMenuItem(R.id.item_copy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);   // Camera
        // The copy lands in Pictures/Camera under the source's file name, with the same byte
        // length as c3.jpg.
        File copy = new File(Environment.getExternalStorageDirectory(), "Pictures/Camera/c3.jpg");
        assertEquals(new File(path("c3.jpg")).length(), copy.length());
    }

    @Test
    public void theSlideshowStopsWhenTheUpButtonClosesTheViewer() {
        ActivityController<FullalbumImageActivity> controller = viewer(1);
        ViewPager pager = controller.get().findViewById(R.id.alm_viewpager);
        // Starts the slideshow from position 1, then the up button finishes the viewer.
        shadowOf(controller.get()).clickMenuItem(R.id.item_slide);
        shadowOf(controller.get()).clickMenuItem(android.R.id.home);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Five seconds of main-looper time pass after the activity is destroyed. The pager still
        // shows 1, so no slideshow step ran after closing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
    }
}
