/*
 * Checks every collage template that Collage.createCollage builds for a 1200 by 900 canvas. It
 * samples a 50 by 50 grid of points and uses ray casting to count how many cells hold each point.
 * The expected count is 1, or 2 inside a layout's clear-index cell, or 0 outside five diamonds for
 * layout 6 of the five-image collage. A count of 7 gives null. A plain Application is configured,
 * so the app's own Application class is not started.
 */
package com.ai.gallerypro.imagemanager.collagemaker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.PointF;

import com.ai.gallerypro.imagemanager.collagemaker.PoinList.Collage;
import com.ai.gallerypro.imagemanager.collagemaker.PoinList.CollageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollageTemplatesTest {
    /**
     * With N = 50, each layout is checked at 2500 points.
     */
    private static final int W = 1200, H = 900, N = 50;

    /** How many cells of the layout hold the point (ray casting). */
    private static int cover(CollageLayout layout, float x, float y) {
        int count = 0;
        for (PointF[] cell : layout.shapeList) {
            boolean in = false;
            // j trails i, so each pass tests the edge from cell[j] to cell[i], including the
            // closing edge from the last point back to the first.
            for (int i = 0, j = cell.length - 1; i < cell.length; j = i++) {
                // An edge counts when it crosses the horizontal line through y and its crossing
                // point lies right of x; each crossing flips in. The endpoints' y values differ
                // whenever the first test passes, so the division never divides by zero.
                if ((cell[i].y > y) != (cell[j].y > y)
                        && x < (cell[j].x - cell[i].x) * (y - cell[i].y) / (cell[j].y - cell[i].y) + cell[i].x) {
                    in = !in;
                }
            }
            count += in ? 1 : 0;
        }
        return count;
    }

    /**
     * Every template of each count has that many cells and covers the canvas once everywhere;
     * only a clear-index cell lies over one other cell, and the diamond layout of Collage5 leaves
     * its corners empty.
     */
    @Test
    public void eachTemplateCoversTheCanvasAsItsPointsSay() {
        int[] counts = {4, 5, 6, 8, 10};
        int[] layouts = {18, 21, 13, 16, 10};
        for (int c = 0; c < counts.length; c++) {
            Collage collage = Collage.createCollage(counts[c], W, H);
            assertEquals(layouts[c], collage.collageLayoutList.size());
            for (int l = 0; l < layouts[c]; l++) {
                CollageLayout layout = collage.collageLayoutList.get(l);
                String name = counts[c] + "/" + l;
                assertEquals(name, counts[c], layout.shapeList.size());
                for (int i = 0; i < N; i++) {
                    for (int j = 0; j < N; j++) {
                        // The 0.37 and 0.61 offsets keep samples off multiples of 1/N, where cell
                        // edges could lie; for i = 0 and j = 0 the point is (8.88, 10.98).
                        float fx = (i + 0.37f) / N, fy = (j + 0.61f) / N;
                        int expected = 1;
                        // The clear cell is tested on its own; a point inside it is covered twice,
                        // once by it and once by the cell under it.
                        if (layout.getClearIndex() >= 0 && cover(clearCell(layout), fx * W, fy * H) == 1) {
                            expected = 2;
                        } else if (counts[c] == 5 && l == 6 && !inDiamond(fx, fy)) {
                            expected = 0;
                        }
                        assertEquals(name + " at " + fx + "," + fy, expected, cover(layout, fx * W, fy * H));
                    }
                }
            }
        }
        // 7 is not one of the supported counts, so no collage is built.
        assertEquals(null, Collage.createCollage(7, W, H));
    }

    /** Inside one of the five diamonds (radius 1/4) centred at the middle and the quarter points. */
    private static boolean inDiamond(float fx, float fy) {
        float[][] centres = {{0.5f, 0.5f}, {0.25f, 0.25f}, {0.75f, 0.25f}, {0.25f, 0.75f}, {0.75f, 0.75f}};
        for (float[] centre : centres) {
            // An L1 distance below 0.25 is inside the diamond; for example (0.5, 0.3) from the
            // centre gives 0 + 0.2, which is inside.
            if (Math.abs(fx - centre[0]) + Math.abs(fy - centre[1]) < 0.25f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the clear-index cell in a one-cell layout so cover can test it alone.
     */
    private static CollageLayout clearCell(CollageLayout layout) {
        java.util.ArrayList<PointF[]> cell = new java.util.ArrayList<>();
        cell.add(layout.shapeList.get(layout.getClearIndex()));
        return new CollageLayout(cell);
    }
}
