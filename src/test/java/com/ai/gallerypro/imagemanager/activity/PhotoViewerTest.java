/*
 * Covers FullScreenImageActivity and the favourites screen it feeds. The viewer is filled through
 * its static Images list, which mixes header items with photos the way the month grid passes them.
 * seed writes two 8x6 JPEGs into DCIM/Camera under the scanned storage root. viewer(position)
 * refills Images and starts the activity with the tapped index, keeping the controller for
 * lifecycle steps. Tests act through toolbar buttons, menu items, dialogs and raw touch events.
 * System delete requests are answered with MediaProvider.confirmDeleteRequest, and the result
 * comes back through the activity result registry.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.helper.ZoomageView;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.Date;
import java.util.List;

/** The photo viewer: favourite (seen in the favourites screen), delete, details, edit, tap and zoom. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * In the viewer's list, a sits at index 1 and b at index 3, each behind a header item.
     */
    private File a, b;
    /**
     * The controller is kept so a test can pause, stop and destroy the viewer it opened.
     */
    private ActivityController<FullScreenImageActivity> controller;

    @Before
    public void seed() throws Exception {
        // One emulated storage: the public folders under the root the media store scans.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        a = new File(camera, "a.jpg");
        b = new File(camera, "b.jpg");
        for (File file : List.of(a, b)) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** The viewer as the month grid opens it: its whole list, day headers included, and the tapped row. */
    private FullScreenImageActivity viewer(int position) {
        // Images is static, so it is cleared to keep items from an earlier test out of this one.
        FullScreenImageActivity.Images.clear();
        // The entries with an empty path and true as the last argument are the header items. The
        // order header, a, header, b puts the two photos at indices 1 and 3.
        FullScreenImageActivity.Images.addAll(List.of(new ImageItem("", new Date(), true), new ImageItem(a.getPath(), new Date(), false),
                new ImageItem("", new Date(), true), new ImageItem(b.getPath(), new Date(), false)));
        controller = Robolectric.buildActivity(FullScreenImageActivity.class,
                new Intent().putExtra("position", position)).setup();
        FullScreenImageActivity activity = controller.get();
        // Idling lets the pager and title settle on the requested page before the test acts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        return LaidOut.at(list, 1080, 1920);
    }

    @Test
    public void favouriteShowsInFavouritesAndUnfavouriteTakesItOut() {
        // Index 3 opens b.jpg, which the title confirms.
        FullScreenImageActivity viewer = viewer(3);
        assertEquals("b.jpg", viewer.getSupportActionBar().getTitle());
        viewer.findViewById(R.id.photo_favourite).performClick();
        assertEquals("Saved to favourite", ShadowToast.getTextOfLatestToast());

        // The favourites screen is built fresh, so its count comes from what the favourite tap
        // stored.
        ActivityController<MyFavoritesActivity> favourites = Robolectric.buildActivity(MyFavoritesActivity.class).setup();
        RecyclerView grid = laidOut(favourites.get().findViewById(R.id.recyclerViewFavorites));
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(favourites.get()).getNextStartedActivity();
        assertEquals(FullalbumImageActivity.class.getName(), open.getComponent().getClassName());
        // Only the favourited b is handed to the album viewer.
        assertEquals(List.of(b.getPath()), FullalbumImageActivity.imageUrls);

        // The favourites screen is paused first, so its resume reloads and must reflect the
        // removal.
        favourites.pause();
        viewer.findViewById(R.id.photo_favourite).performClick();
        assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());
        favourites.resume();
        assertEquals(0, ((RecyclerView) favourites.get().findViewById(R.id.recyclerViewFavorites)).getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheShownPhotoOnceTheSystemAgrees() {
        FullScreenImageActivity viewer = viewer(3);
        viewer.findViewById(R.id.photo_delete).performClick();
        Intent system = shadowOf(viewer).getNextStartedActivity();
        // Skips any other started intents until the media store's delete request, or until none
        // remain.
        while (system != null && !MediaProvider.ACTION_DELETE_REQUEST.equals(system.getAction())) {
            system = shadowOf(viewer).getNextStartedActivity();
        }
        assertEquals(1, MediaProvider.confirmDeleteRequest(viewer, system));
        // The system's answer arrives as an activity result for the intent-sender request code,
        // and with RESULT_OK the shown file is removed.
        viewer.getActivityResultRegistry().dispatchResult(shadowOf(viewer).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals("Image deleted.", ShadowToast.getTextOfLatestToast());
        // After deleting the photo it was showing, the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aDeclinedDeleteKeepsThePhotoInTheList() {
        FullScreenImageActivity viewer = viewer(3);
        viewer.findViewById(R.id.photo_delete).performClick();
        // A cancelled result is sent without any consent being given.
        viewer.getActivityResultRegistry().dispatchResult(shadowOf(viewer).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(b.exists());
        // Images now holds just the two photos, with no header items, and b is still among them.
        assertEquals(List.of(a.getPath(), b.getPath()), FullScreenImageActivity.Images.stream().map(ImageItem::getImageUrl).toList());
    }

    @Test
    public void copyToANewAlbumAsksItsNameAndKeepsTheFileName() {
        FullScreenImageActivity viewer = viewer(3);
        shadowOf(viewer).clickMenuItem(R.id.item_copy);
        // The copy item shows a list dialog of albums whose last entry is "Create New Album".
        ListView albums = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Create New Album", albums.getAdapter().getItem(albums.getCount() - 1).toString());
        // Clicking the last position opens the album-name dialog.
        albums.performItemClick(null, albums.getCount() - 1, albums.getCount() - 1);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.input)).setText("Trip");
        name.findViewById(R.id.btOk).performClick();
        // The copy lands in Pictures/Trip under the storage root with the original name, and equal
        // lengths show the full contents were copied.
        File copy = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip/b.jpg");
        assertEquals(b.length(), copy.length());
        assertEquals("Image copied to Trip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSlideshowStopsWhenTheHomeButtonClosesTheViewer() {
        FullScreenImageActivity viewer = viewer(1);
        ViewPager pager = viewer.findViewById(R.id.photo_viewPager);
        // The slideshow is started, and home is pressed right after it.
        shadowOf(viewer).clickMenuItem(R.id.item_slide);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);   // one slideshow step
        // Index 1 in Images is a, the first photo, so the pager starts at item 0. Still being
        // there after the wait shows no step ran once the viewer was destroyed.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void detailsShowTheNameAndSizeOfTheShownPhoto() throws Exception {
        try (FileOutputStream out = new FileOutputStream(b, true)) {
            // The target size is 1.5 x 1024 x 1024 = 1,572,864 bytes, and the array length is that
            // minus the JPEG's own size. The dialog is expected to show "1.50 MB", which is the
            // byte count over 1024 squared with two decimals.
            out.write(new byte[(int) (1.5 * 1024 * 1024 - b.length())]);   // 1.5 MiB in all
        }
        FullScreenImageActivity viewer = viewer(3);
        shadowOf(viewer).clickMenuItem(R.id.item_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("b.jpg", ((TextView) details.findViewById(R.id.imageNameTextView)).getText().toString());
        assertEquals("1.50 MB", ((TextView) details.findViewById(R.id.sizeTextView)).getText().toString());
        // The resolution reads width then height, 8 by 6 as seeded.
        assertEquals("8 * 6", ((TextView) details.findViewById(R.id.resolutionTextView)).getText().toString());
        assertEquals(b.getPath(), ((TextView) details.findViewById(R.id.imagePathTextView)).getText().toString());
    }

    @Test
    public void aSwipeBackFromTheLastPhotoShowsThePreviousPhotoAndEditOpensItInTheEditor() {
        FullScreenImageActivity viewer = viewer(3);
        ViewPager pager = viewer.findViewById(R.id.photo_viewPager);
        // From b, the last photo, one page back shows a, and the title follows.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals("a.jpg", viewer.getSupportActionBar().getTitle());
        viewer.findViewById(R.id.photo_edit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the shown photo's file path in the imagePath extra.
        assertEquals(a.getPath(), edit.getStringExtra("imagePath"));
    }

    @Test
    public void aTapTogglesTheBarsAndADoubleTapZooms() {
        FullScreenImageActivity viewer = viewer(1);
        ViewPager pager = viewer.findViewById(R.id.photo_viewPager);
        // The viewer opened at the first photo, so the pager's first child holds the shown page.
        ZoomageView photo = pager.getChildAt(0).findViewById(R.id.photo_full);
        tap(photo);
        // Idling a further second lets delayed tap handling run before the bars are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, viewer.findViewById(R.id.photo_linear).getVisibility());
        assertFalse(viewer.getSupportActionBar().isShowing());

        float before = scale(photo);
        // These two taps come within the helper's 100 ms idle window of each other, so together
        // they form a double tap.
        tap(photo);
        tap(photo);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The double tap triples the horizontal scale; for example, a scale of 0.5 becomes 1.5.
        assertEquals(3 * before, scale(photo), 0.001f);
        // The bars stay hidden, so the double tap was not also taken as a single tap toggling them
        // back.
        assertEquals(View.GONE, viewer.findViewById(R.id.photo_linear).getVisibility());
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, then idles 100 ms, so taps sent back
     * to back are read as a double tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static float scale(ZoomageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X of the image matrix is the horizontal zoom factor the double-tap check
        // compares.
        return values[android.graphics.Matrix.MSCALE_X];
    }
}
