/*
 * Tests MainActivity's Photos tab with three JPEGs seeded in DCIM/Camera: old.jpg on 20 Feb 2023,
 * and mid.jpg and new.jpg on 5 Mar 2023. setUp makes the public folders share the storage root,
 * clears FileProvider's cached roots, registers MediaProvider, runs AsyncTask work inline, seeds
 * the files and starts the activity. idle() runs the main looper and then lays out the whole
 * window at 1080x1920, so grid view holders exist. Helpers read the grid through view holders and
 * PhotoFragment's item list, and drive the toolbar's more popup and the bottom sheets it opens.
 * tearDown clears static state so it does not reach the next test.
 */
package com.ai.gallerypro.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallerypro.imagemanager.LaidOut;
import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.ImageAdapter;
import com.ai.gallerypro.imagemanager.adapter.ImageMonthAdapter;
import com.ai.gallerypro.imagemanager.fragment.PhotoFragment;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdGate;
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The main screen and its Photos tab, with three seeded photos over two days in two months. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTabTest {
    /**
     * The DCIM/Camera folder under the storage root, where every seeded photo is written.
     */
    private File camera;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // One storage root as on a device (the host keeps the public folders apart), and no
        // FileProvider roots cached from an earlier test's storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        // old.jpg is the only photo on 20 Feb. The other two share 5 Mar, so grouping by day gives
        // two headers.
        seed("old.jpg", 2023, Calendar.FEBRUARY, 20, 9);
        seed("mid.jpg", 2023, Calendar.MARCH, 5, 10);
        // new.jpg at 12:00 sorts ahead of mid.jpg at 10:00 on the same day.
        seed("new.jpg", 2023, Calendar.MARCH, 5, 12);
        start();
    }

    @After
    public void tearDown() {
        // actionMode is a static field, so it is cleared to keep one test's selection from
        // reaching the next.
        ImageAdapter.actionMode = null;
        AdGate.reset();
    }

    private void seed(String name, int year, int month, int day, int hour) throws Exception {
        File file = new File(camera, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Calendar calendar = Calendar.getInstance();
        // set() does not clear milliseconds, so the time also carries up to 999 ms from the
        // current clock. Only the date and the order matter here.
        calendar.set(year, month, day, hour, 0, 0);
        // The modification time carries the date that the headers and the order are checked
        // against.
        file.setLastModified(calendar.getTimeInMillis());
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.photo_recyclerView);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out the decor view at a fixed size makes the RecyclerView bind its visible rows.
        // Without it, findViewHolderForAdapterPosition finds no holders.
        LaidOut.at(activity.getWindow().getDecorView(), 1080, 1920);
    }

    /**
     * Only valid for header rows, since it reads headerTextView.
     */
    private String text(int position) {
        View row = grid().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.headerTextView)).getText().toString();
    }

    private String path(String name) {
        return new File(camera, name).getAbsolutePath();
    }

    private List<String> imagePaths() {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : PhotoFragment.getInstance().getImageItems()) {
            // Headers become the string "header", so whole lists can be compared by order and
            // grouping.
            paths.add(item.isHeader() ? "header" : item.getImageUrl());
        }
        return paths;
    }

    /** Taps an entry of the toolbar's "more" popup. */
    private void more(int button) {
        activity.findViewById(R.id.main_more).performClick();
        // The popup is found as the latest PopupWindow on the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        idle();
    }

    /**
     * Finds the first attached fragment of the given class and returns its view, and fails the
     * test if none is attached.
     */
    private View sheet(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.requireView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Picks an option, confirms the sheet, then idles so the grid is rebuilt before the next
     * check.
     */
    private void choose(Class<? extends Fragment> type, int radio, int done) {
        View sheet = sheet(type);
        sheet.findViewById(radio).performClick();
        sheet.findViewById(done).performClick();
        idle();
    }

    @Test
    public void seededImagesAppearNewestFirstUnderTheirDayHeaders() {
        assertEquals(View.GONE, activity.findViewById(R.id.photo_loading).getVisibility());
        // The order is header (5 Mar), new, mid, header (20 Feb), old, which gives five rows in
        // all.
        assertEquals(List.of("header", path("new.jpg"), path("mid.jpg"), "header", path("old.jpg")), imagePaths());
        assertEquals(5, grid().getAdapter().getItemCount());
        assertEquals("05 March 2023", text(0));
        assertEquals("20 February 2023", text(3));
        // The default grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapPastTheAdGateOpensTheViewerAtThatPhotoWhenTheAdFails() {
        AdGate.passNextTap(activity, "g");
        // Row 2 is mid.jpg, behind the first header and new.jpg.
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(path("mid.jpg"), open.getStringExtra("imageName"));
        // The viewer's list holds no day headers: mid.jpg is its second photo.
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void tapPastTheMixedAdGateWithOnlyTheAdmobIdOpensTheViewerInBothGrids() {
        AdGate.passNextTap(activity, "a");
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(path("mid.jpg"), shadowOf(activity).getNextStartedActivity().getStringExtra("imageName"));

        more(R.id.btnDateView);
        // The month grid has the same shape (header, new, mid, header, old), so row 4 there is
        // old.jpg.
        choose(com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment.class, R.id.rd_month, R.id.bottom_done);
        AdGate.passNextTap(activity, "a");
        grid().findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(path("old.jpg"), shadowOf(activity).getNextStartedActivity().getStringExtra("imageName"));
    }

    @Test
    public void pullToRefreshShowsANewPhotoAndStopsTheSpinner() throws Exception {
        // A photo dated 2024 is the newest, so after the refresh it follows the first header, at
        // index 1.
        seed("today.jpg", 2024, Calendar.JANUARY, 1, 8);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_data);
        refresh.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, as a pull would. Setting refreshing to true first shows that the refresh turns
        // the spinner off.
        ReflectionHelpers.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idle();
        assertEquals(path("today.jpg"), imagePaths().get(1));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void columnsChoiceTakesEffectAndIsKept() {
        more(R.id.btnColumns);
        choose(com.ai.gallerypro.imagemanager.fragment.ColumnsBottomSheetFragment.class, R.id.colums_2, R.id.colums_bottom_done);
        GridLayoutManager layout = (GridLayoutManager) grid().getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // With two columns, a header spans both columns and a photo spans one.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(0));   // a header fills the row
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        // The choice is stored under "selectedColumns" in the default shared preferences, where a
        // new start reads it from.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("selectedColumns", 0));

        // Date view chosen again keeps the chosen columns, and so does the next start.
        more(R.id.btnDateView);
        choose(com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment.class, R.id.rd_date, R.id.bottom_done);
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        controller.pause().stop().destroy();
        start();
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void monthViewGroupsByMonthAndIsKept() {
        more(R.id.btnDateView);
        choose(com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment.class, R.id.rd_month, R.id.bottom_done);
        assertTrue(grid().getAdapter() instanceof ImageMonthAdapter);
        assertEquals(List.of("header", path("new.jpg"), path("mid.jpg"), "header", path("old.jpg")), imagePaths());
        assertEquals("March 2023", text(0));
        assertEquals("February 2023", text(3));
        // Month view is stored as "month" under "sort_type".
        assertEquals("month", PreferenceManager.getDefaultSharedPreferences(activity).getString("sort_type", ""));

        // A column change in month view keeps the month grid shown.
        more(R.id.btnColumns);
        choose(com.ai.gallerypro.imagemanager.fragment.ColumnsBottomSheetFragment.class, R.id.colums_4, R.id.colums_bottom_done);
        assertTrue(grid().getAdapter() instanceof ImageMonthAdapter);

        controller.pause().stop().destroy();
        start();
        assertTrue(grid().getAdapter() instanceof ImageMonthAdapter);
    }

    @Test
    public void monthViewStaysOnResumeAndRefreshAndDateViewIsToldAfterIt() throws Exception {
        more(R.id.btnDateView);
        choose(com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment.class, R.id.rd_month, R.id.bottom_done);
        // feb.jpg (1 Feb 2023, 08:00) joins the February group after old.jpg, so it is the last
        // row.
        seed("feb.jpg", 2023, Calendar.FEBRUARY, 1, 8);
        // Pause and resume reload the photos, and month grouping must survive the reload.
        controller.pause().resume();
        idle();
        List<String> month = List.of("header", path("new.jpg"), path("mid.jpg"), "header", path("old.jpg"), path("feb.jpg"));
        assertEquals(month, imagePaths());
        // The six rows are two month headers and four photos.
        assertEquals(6, grid().getAdapter().getItemCount());
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_data);
        refresh.setRefreshing(true);
        ReflectionHelpers.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idle();
        assertEquals(month, imagePaths());
        assertTrue(grid().getAdapter() instanceof ImageMonthAdapter);
        assertFalse(refresh.isRefreshing());

        // The shared sort option follows the sheet back to the date view.
        more(R.id.btnDateView);
        choose(com.ai.gallerypro.imagemanager.fragment.DateViewBottomSheetFragment.class, R.id.rd_date, R.id.bottom_done);
        // SortingOptionViewModel is scoped to the activity, so this is the same instance the
        // fragments share. Its private sortingOption LiveData must now hold "date".
        Object option = new androidx.lifecycle.ViewModelProvider(activity).get(com.ai.gallerypro.imagemanager.utils.SortingOptionViewModel.class);
        assertEquals("date", ReflectionHelpers.<androidx.lifecycle.LiveData<String>>getField(option, "sortingOption").getValue());
    }

    private void selectAll() {
        // A long press on row 1 (new.jpg) starts selection mode and shows the lower action bar.
        grid().findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_lowerLayerLayout).getVisibility());
        ImageAdapter.actionMode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        idle();
        // The count covers photos only: three, out of five rows.
        assertEquals("3 selected", ImageAdapter.actionMode.getTitle().toString());
    }

    @Test
    public void selectAllSharesEveryPhotoThroughTheFileProvider() {
        selectAll();
        activity.findViewById(R.id.photo_selcted_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        // The authority is <package>.provider, so these are FileProvider uris rather than file
        // paths.
        assertEquals(activity.getPackageName() + ".provider", uris.get(0).getAuthority());
        // The read-grant flag lets the receiving app open the shared uris.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void selectAllThenDeleteGoesThroughTheSystemRequest() throws Exception {
        selectAll();
        activity.findViewById(R.id.photo_selcted_delete).performClick();
        idle();
        // Selection mode ends before the system delete request is raised.
        assertEquals(null, ImageAdapter.actionMode);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // send() fires the recorded IntentSender, and the resulting system dialog intent is read
        // from the application shadow.
        request.send();
        Intent systemDialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consent covers all three selected files.
        assertEquals(3, MediaProvider.confirmDeleteRequest(activity, systemDialog));
        // RESULT_OK for the request's code lets the activity finish the delete, then reload and
        // toast.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        idle();
        assertEquals("Image deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path("new.jpg")).exists());
        // old.jpg is also gone from the fragment's list, not only from disk.
        assertFalse(imagePaths().contains(path("old.jpg")));
    }

    @Test
    public void belowApi30TheConfirmDialogDeletesTheSelectedPhoto() {
        // Row 4 is old.jpg, and the long press selects it alone.
        grid().findViewHolderForAdapterPosition(4).itemView.performLongClick();
        // SDK_INT is 29 only around the click, so the delete takes the pre-30 path: an in-app
        // confirm dialog instead of the system request. finally puts back 35 even if the click
        // throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            activity.findViewById(R.id.photo_selcted_delete).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(path("old.jpg")).exists());
        assertTrue(new File(path("new.jpg")).exists());
        // The February header remains as the last row even though its only photo is gone.
        assertEquals(List.of("header", path("new.jpg"), path("mid.jpg"), "header"), imagePaths());
    }

    @Test
    public void slideshowShowsOnlyPhotosAndAdvances() {
        more(R.id.btnSlideShow);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideshowActivity.class.getName(), intent.getComponent().getClassName());
        SlideshowActivity slideshow = Robolectric.buildActivity(SlideshowActivity.class, intent).setup().get();
        ViewPager pager = slideshow.findViewById(R.id.slideshow_view_pager);
        // The pager holds the three photos only, without header rows.
        assertEquals(3, pager.getAdapter().getCount());
        // The slideshow starts at 0 and steps every 2 s, giving 1, then 2, then back to 0.
        int[] expected = {1, 2, 0};                 // wraps after the last photo
        for (int position : expected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(position, pager.getCurrentItem());
        }
    }

    @Test
    public void cameraCapturesThroughTheFileProviderAndSavesTheShot() throws Exception {
        CameraApp.install(activity);

        activity.findViewById(R.id.main_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri comes from the app's FileProvider authority.
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        CameraApp.writeShot(output);
        // receiveResult answers the started capture intent, so the result arrives under the
        // activity's own request code.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        String name = output.getLastPathSegment();
        // The saved shot is named IMG_...jpg.
        assertTrue(name.startsWith("IMG_") && name.endsWith(".jpg"));
        assertTrue(new File(activity.getFilesDir(), name).length() > 0);
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraAsksForThePermissionFirst() {
        // CameraApp.install was not called, so CAMERA is not granted and the tap requests it
        // instead of starting a camera.
        activity.findViewById(R.id.main_camera).performClick();
        assertEquals(List.of(Manifest.permission.CAMERA),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
