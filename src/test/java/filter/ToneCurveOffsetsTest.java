package filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.GlUtils;

/**
 * The tone-curve filters GlUtils.createLoader makes from the shipped curve files (the GL calls are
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
        ToneCurveFilter filter = (ToneCurveFilter) GlUtils.createLoader(context, 15);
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
}
