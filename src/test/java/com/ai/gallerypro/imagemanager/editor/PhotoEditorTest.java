/*
 * Drives the photo editor end to end under Robolectric. setUp writes a two-colour PNG into DCIM
 * and starts EditingActivity on it. Each test then opens a tool from the strip, acts on it, and
 * checks the file that the static EditPhotoFragment.outputUrl names. After a tool's confirm, that
 * field points at the edited working image, and a later confirm on the editor saves it to
 * Downloads. The helpers idle the paused main looper after each click or drag, and waitFor also
 * sleeps so results posted from background threads arrive.
 */
package com.ai.gallerypro.imagemanager.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.activity.EditingActivity;
import com.ai.gallerypro.imagemanager.fragment.EditPhotoFragment;
import com.ai.gallerypro.imagemanager.model.EditType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The photo editor as the viewer's edit action opens it: EditingActivity with "imagePath", the
 * tool strip, each tool's result stored as the working image, and Save writing
 * Downloads/<app_name>/edited_image_*.jpg (the folder My creations lists).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditorTest {
    /**
     * The PNG handed to the editor; the cancel check compares outputUrl with its path to show
     * nothing was edited.
     */
    private File photo;
    private EditingActivity activity;

    /** A 40x20 photo: left half red, right half blue. */
    @Before
    public void setUp() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        photo = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Lossless PNG at quality 100 keeps the exact red and blue values that the pixel
            // assertions compare against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("imagePath", photo.getPath());
        // setup() takes the activity through create, start and resume, so its views exist; idle
        // then runs whatever it posted to the main looper.
        activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void opensOnTheImageWithItsTools() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivPhotoView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // Pixel (30, 10) lies in the right half (x of 20 and up), so blue shows the left-right
        // order of the photo is kept.
        assertEquals(Color.BLUE, shown.getPixel(30, 10));
        RecyclerView tools = activity.findViewById(R.id.listEdit);
        // One strip entry per EditType constant, which openTool relies on when it looks a tool up
        // by ordinal.
        assertEquals(EditType.values().length, tools.getAdapter().getItemCount());
    }

    @Test
    public void rotateTurnsTheImageAndSaveWritesIt() {
        openTool(EditType.Rotate);
        click(R.id.rotate_right);
        // This first check confirms the tool: turning the 40x20 image a quarter right makes the
        // stored result 20 wide and 40 high.
        click(R.id.ivCheck);
        Bitmap edited = BitmapFactory.decodeFile(EditPhotoFragment.outputUrl);
        assertEquals(20, edited.getWidth());
        assertEquals(40, edited.getHeight());

        // The second check is the editor's own and saves; a saved height of 40 proves the rotated
        // working image was written, not the source.
        click(R.id.ivCheck);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("edited_image_"));
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropKeepsTheFramedPart() {
        openTool(EditType.Crop);
        click(R.id.ivCheck);
        Bitmap edited = BitmapFactory.decodeFile(EditPhotoFragment.outputUrl);
        // The frame starts a tenth in from each edge.
        assertEquals(32, edited.getWidth());
        assertEquals(16, edited.getHeight());
        assertEquals(Color.RED, edited.getPixel(0, 0));
        assertEquals(Color.BLUE, edited.getPixel(31, 15));
    }

    @Test
    public void brightnessLightensTheImage() {
        openTool(EditType.Brightness);
        // The drag starts at the slider's middle and ends three quarters along, raising the
        // brightness.
        drag(activity.findViewById(R.id.seek_bar_adjustment), 0.75f);
        click(R.id.ivCheck);
        // (5, 5) is in the red half. Pure red has green and blue at 0, so red at 255 with green
        // and blue over 100 shows light added to every channel.
        int pixel = BitmapFactory.decodeFile(EditPhotoFragment.outputUrl).getPixel(5, 5);
        assertEquals(255, Color.red(pixel));
        assertTrue("green " + Color.green(pixel), Color.green(pixel) > 100);
        assertTrue("blue " + Color.blue(pixel), Color.blue(pixel) > 100);
    }

    @Test
    public void saturationAtZeroTurnsTheImageGrey() throws InterruptedException {
        openTool(EditType.Saturation);
        // Wait for the preview the confirm button requires.
        waitFor(() -> activity.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && ((ImageView) activity.findViewById(R.id.saturation_view)).getDrawable() != null);
        // Fraction 0 puts the pointer at x = 0, the slider's left end.
        drag(activity.findViewById(R.id.seek_bar_x_small), 0f);
        // The preview takes the slider's last value: saturation 0 gives every channel the same
        // mix of red, green and blue.
        ImageView preview = activity.findViewById(R.id.saturation_view);
        waitFor(() -> preview.getColorFilter() != null);
        // ColorMatrix keeps a 4x5 matrix row by row. The rows for red, green and blue output start
        // at 0, 5 and 10, and columns 0 to 2 weigh the input red, green and blue.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) preview.getColorFilter()).getColorMatrix(matrix);
        float[] m = matrix.getArray();
        for (int column = 0; column < 3; column++) {
            // Identical weights in all three rows give each pixel the same red, green and blue
            // value, which is grey.
            assertEquals(m[column], m[5 + column], 1e-6f);
            assertEquals(m[column], m[10 + column], 1e-6f);
        }
        // Green carries the largest share of a luminance mix; a weight over one half rules out an
        // even three-way split of about 0.33 each.
        assertTrue(m[1] > 0.5f);

        click(R.id.ivCheck);
        // The editor's tool strip is back once the tool's confirm has finished.
        waitFor(() -> activity.findViewById(R.id.listEdit) != null);
        // The saturated image is now the editor's working image.
        assertTrue(EditPhotoFragment.outputUrl.endsWith("temp_result.jpg"));
        // Width 40 shows the saturation step kept the picture's size.
        assertEquals(40, BitmapFactory.decodeFile(EditPhotoFragment.outputUrl).getWidth());
    }

    @Test
    public void cancelClosesTheEditorWithoutSaving() {
        openTool(EditType.Rotate);
        click(R.id.rotate_left);
        click(R.id.ivCancel);
        // The tool's cancel returns to the editor with the photo unchanged.
        assertEquals(photo.getPath(), EditPhotoFragment.outputUrl);
        // This second cancel is the editor's own, and it closes the activity.
        click(R.id.ivCancel);
        assertTrue(activity.isFinishing());
        // No Downloads/<app_name> folder means nothing was saved.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name)).exists());
    }

    @Test
    public void cancelGoesBackOnce() {
        // A one-slot array gives the anonymous callback a counter it can change, since captured
        // locals must be effectively final.
        int[] backs = {0};
        // The dispatcher hands a back press to the most recently added enabled callback, so this
        // one receives it and counts it.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        click(R.id.ivCancel);
        // Exactly one shows cancel raised a single back press.
        assertEquals(1, backs[0]);
    }

    private void openTool(EditType type) {
        RecyclerView tools = activity.findViewById(R.id.listEdit);
        // The user swipes the strip to reach the last tools.
        tools.scrollBy(tools.getWidth(), 0);
        // The adapter position is taken as the ordinal, so the strip's order must match EditType's
        // declaration order.
        RecyclerView.ViewHolder holder = tools.findViewHolderForAdapterPosition(type.ordinal());
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Drags the seek bar from its middle to the given fraction of its width. */
    private void drag(View seekBar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // The touch runs along the bar's vertical middle so every event stays inside it.
        float y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, seekBar.getWidth() * fraction, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() * fraction, y, 0));
        idle();
    }

    private static void idle() {
        // Runs the paused main looper's queued tasks, including ones they post, until none are
        // due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the Rx background work finish and its results reach the main thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, then the final assert fails if the
        // condition is still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
