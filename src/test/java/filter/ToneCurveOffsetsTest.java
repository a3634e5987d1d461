package filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import app.util.GlUtils;

/**
 * The tone-curve filters GlUtils.createFilter makes from the shipped curve files (the GL calls are
 * Robolectric's stand-ins; the curve parsing and offsets run for real).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToneCurveOffsetsTest {

    @Test
    public void lastCurveTypeReadsTheEleventhCurveFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Type 15 is rawResourceIds[10]: tone_curve_11, a matte curve with master points
        // (0,20) (128,128) (255,240), identity red and green, and blue (128,140).
        ToneCurveFilter filter = (ToneCurveFilter) GlUtils.createFilter(context, 15);
        ArrayList master = filter.masterCurveOffsets;
        assertEquals(256, master.size());
        assertEquals(20f, master.get(0));
        assertEquals(0f, master.get(128));
        assertEquals(-15f, master.get(255));
        assertEquals(12f, filter.blueCurveOffsets.get(128));
        for (Object offset : filter.redCurveOffsets) {
            assertEquals(0f, offset);
        }
    }

    @Test
    public void curveStartingRightOfZeroOrWithOnePointCoversEachXOnce() {
        // Header, 4 curves, each a point count and its points stored as (y, x): master (x, y)
        // (64,0) (255,240), red the single point (128,128), identity green and blue.
        short[] file = {0, 4, 2, 0, 64, 240, 255, 1, 128, 128, 2, 0, 0, 255, 255, 2, 0, 0, 255, 255};
        byte[] bytes = new byte[file.length * 2];
        for (int i = 0; i < file.length; i++) {
            bytes[2 * i + 1] = (byte) file[i];
        }
        ToneCurveFilter filter = new ToneCurveFilter(RuntimeEnvironment.getApplication(), new ByteArrayInputStream(bytes));
        ArrayList master = filter.masterCurveOffsets;
        assertEquals(256, master.size());
        assertEquals(-63f, master.get(63));
        assertEquals(-64f, master.get(64));
        assertEquals(-15f, master.get(255));
        assertEquals(256, filter.redCurveOffsets.size());
        assertEquals(0f, filter.redCurveOffsets.get(128));
    }
}
