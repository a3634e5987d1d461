/*
 * Runs the collage picker as MainActivity.openCollage sets it up, over six files in Pictures/Trip,
 * inside a bare FragmentActivity whose only view is the gallery container. Tests open the folder
 * and tap images by grid position. They then drive the collage screen's layout, save and cancel
 * buttons, and read the results from Downloads/<app_name>, the recorded broadcasts and the latest
 * toast.
 */
package com.ai.gallerypro.imagemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.helper.Customcollagehelper;
import com.ai.gallerypro.imagemanager.model.CollageGridViewItem;
import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoGalleryFragmentTest {
    private FragmentActivity activity;
    private View view;

    @Before
    public void setUp() throws IOException {
        // MediaProvider answers the MediaStore queries for the seeded files.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        folder.mkdirs();
        for (int i = 0; i < 6; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "img" + i + ".jpg"))) {
                // Each file holds only three bytes and is not a real image, yet all six count in
                // the folder entry.
                out.write(new byte[]{1, 2, 3});
            }
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id the helper adds the fragment into.
        container.setId(R.id.gallery_fragment_container);
        activity.setContentView(container);
        // As MainActivity.openCollage does.
        PhotoGalleryFragment fragment = Customcollagehelper.showOrAddGalleryFragment(activity, R.id.gallery_fragment_container, null, true, null);
        // Raises the pick limit to MAX_COLLAGE_COUNT; the limit test expects it to be ten.
        fragment.updateMaxImageLimit(PhotoGalleryFragment.MAX_COLLAGE_COUNT);
        // Runs the fragment transaction and any posted work, so getView() is ready.
        shadowOf(Looper.getMainLooper()).idle();
        view = fragment.getView();
    }

    private GridView grid() {
        return view.findViewById(R.id.gridView);
    }

    private void pick(int... positions) {
        // Grid position 0 is the Trip folder. Clicking it switches the grid to that folder's
        // images, so later positions are images 0 to 5.
        grid().performItemClick(null, 0, 0);   // the folder Trip
        for (int position : positions) {
            grid().performItemClick(null, position, 0);
        }
    }

    private List<Intent> broadcasts() {
        // The application's shadow records each broadcast sent through it, and the last entry is
        // the newest.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void pickedImagesAreLaidOutSavedAndAnnounced() {
        CollageGridViewItem folder = (CollageGridViewItem) grid().getAdapter().getItem(0);
        assertEquals(1, grid().getAdapter().getCount());
        assertEquals("Trip", folder.getFolderName());
        // count is a String, "6" for the six seeded files.
        assertEquals("6", folder.count);

        pick(0, 1, 2, 3, 0);
        // Image 0 was tapped twice, so its count is 2; repeats add up to five picks from four
        // images.
        assertEquals(2, ((CollageGridViewItem) grid().getAdapter().getItem(0)).selectedItemCount);
        view.findViewById(R.id.gallery_next).performClick();
        // Five picks: Collage5's templates; the sixth (index 5) has the heart mask over a clear cell.
        for (int i = 0; i < 5; i++) {
            view.findViewById(R.id.button_collage_layout).performClick();
        }
        // Save writes the collage file and sends IMAGE_SAVED.
        view.findViewById(R.id.button_save_collage_image).performClick();

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("collage_") && saved[0].length() > 0);
        assertEquals("IMAGE_SAVED", broadcasts().get(broadcasts().size() - 1).getAction());
    }

    @Test
    public void discardingAnnouncesDiscardCollage() {
        pick(0, 1, 2, 3);
        view.findViewById(R.id.gallery_next).performClick();
        view.findViewById(R.id.button_cancel_collage_image).performClick();
        assertEquals("DISCARD_COLLAGE", broadcasts().get(broadcasts().size() - 1).getAction());
    }

    @Test
    public void pickLimitAndTemplateCountHold() {
        LinearLayout strip = view.findViewById(R.id.selected_image_linear);
        // Eleven taps: ten fill the strip and the eleventh is refused.
        pick(0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4);
        assertEquals(10, strip.getChildCount());
        assertEquals("You can pick up to 10 images", ShadowToast.getTextOfLatestToast());
        assertEquals("10 of 10 picked", ((TextView) view.findViewById(R.id.gallery_max)).getText().toString());

        // Taking three back leaves 7, a count no template has: the collage screen stays shut.
        for (int i = 0; i < 3; i++) {
            // Tapping a strip entry removes it; index 0 each time, since the rest shift down.
            strip.getChildAt(0).performClick();
        }
        assertEquals(7, strip.getChildCount());
        view.findViewById(R.id.gallery_next).performClick();
        assertEquals("Pick 4, 5, 6, 8 or 10 images for a collage", ShadowToast.getTextOfLatestToast());
        // The save button belongs to the collage screen, so null shows that screen never opened.
        assertNull(view.findViewById(R.id.button_save_collage_image));
    }
}
