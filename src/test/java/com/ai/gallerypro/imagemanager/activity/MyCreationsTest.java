/*
 * Exercises MyCreationActivity over two JPEGs seeded in Downloads/<app_name> with modification
 * times ten minutes apart. It checks newest-first order, opening a row in FullalbumImageActivity,
 * and deleting rows one after another. list() lays the RecyclerView out at 1080x1920, so view
 * holders exist for position lookups. delete() goes through the app's confirm dialog and then
 * answers the system delete request through MediaProvider.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** My creations: the editor's and the collage maker's saved images, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    /**
     * newer is written second and given the later timestamp, so it is expected at row 0.
     */
    private File older, newer;

    @Before
    public void seed() throws Exception {
        // Pointing the public directory at the storage root puts Downloads under the root the
        // media provider scans.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Where EditPhotoFragment saves (and the collage maker beside it): Downloads/<app_name>.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        saved.mkdirs();
        older = new File(saved, "edited_image_20240101_100000.jpg");
        newer = new File(saved, "collage_2.jpg");
        for (File file : List.of(older, newer)) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // 1_700_000_000_000 and 1_700_000_600_000 ms differ by 600,000 ms, which is ten minutes,
        // so newer sorts ahead of older.
        older.setLastModified(1_700_000_000_000L);
        newer.setLastModified(1_700_000_600_000L);
    }

    private static RecyclerView list(MyCreationActivity activity) {
        return LaidOut.at(activity.<RecyclerView>findViewById(R.id.recyclerViewmycreation), 1080, 1920);
    }

    /** Taps a row's delete, confirms the app's dialog, then allows the system's delete request. */
    private static void delete(MyCreationActivity activity, int row) {
        list(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.deletecreation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Intent system = null;
        // Drains every started intent and keeps the last delete request, since the tap may start
        // other activities first. If none is found, system stays null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (MediaProvider.ACTION_DELETE_REQUEST.equals(started.getAction())) {
                system = started;
            }
        }
        // confirmDeleteRequest acts as the user's consent and returns how many items the request
        // covered, here the one row.
        assertEquals(1, MediaProvider.confirmDeleteRequest(activity, system));
    }

    @Test
    public void listsTheSavedImagesNewestFirstAndOpensOne() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Row 1 is older, because the list runs newest first.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullalbumImageActivity.class.getName(), open.getComponent().getClassName());
        // The viewer gets the whole list through the static imageUrls and only the tapped index
        // through the clickedPosition extra.
        assertEquals(List.of(newer.getPath(), older.getPath()), FullalbumImageActivity.imageUrls);
        assertEquals(1, open.getIntExtra("clickedPosition", -1));
    }

    @Test
    public void deletingTheFirstThenTheRowThatMovedUpDeletesBoth() {
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        MyCreationActivity activity = controller.get();
        delete(activity, 0);
        assertFalse(newer.exists());
        // Idling runs posted main-thread work, so the adapter reflects the removal before its
        // count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // older has moved up to row 0. Deleting row 0 again must hit it, which only works if the
        // delete button uses the row's current position.
        delete(activity, 0);   // the row bound at position 1
        assertFalse(older.exists());
        // Pausing and resuming makes the activity list the folder again, and it must now be empty.
        controller.pause().resume();
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }
}
