/*
 * Builds thirteen six-cell rectangular collage layouts for a canvas of a given width and height.
 * Each cell is a PointF[4] quad whose coordinates are fixed fractions of width and height, so the
 * same layouts scale to any canvas size. The constructor fills one ArrayList of quads at a time.
 * It passes each finished list, with collageLayoutList, to CollageLayoutLists.addPointsLayout, and
 * takes that call's return value as the list for the next layout. The thirteenth list is wrapped
 * directly in a CollageLayout and added to collageLayoutList, so the layouts must be built in this
 * order.
 */
package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import helper.CollageLayoutLists;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Only a constructor is declared here; collageLayoutList, CollageLayout and the Collage base class
 * come from elsewhere in the package.
 */
public class Collage6 extends Collage {

    /**
     * Equals the number of quads added per layout: every one of the thirteen lists below receives
     * exactly six PointF[] entries. The field is public, static and not final.
     */
    public static int shapeCount = 6;

    /**
     * Produces pixel-space corners: every x is a fraction of width and every y is a fraction of
     * height. With width 900 and height 1200, 0.3333333f * w gives about 300 and 0.6666667f *
     * height gives about 800. A width or height of 0 collapses every x or every y to 0, giving
     * zero-area cells.
     */
    public Collage6(int width, int height) {
        // Assigns a new list, so each Collage6 instance starts with an empty layout list of its
        // own before any layout is stored.
        collageLayoutList = new ArrayList<>();
        // Raw ArrayList holding PointF[] quads for the first layout; the later lists come back
        // from addPointsLayout and are filled the same way.
        ArrayList shapelist = new ArrayList();
        // width is converted to float once, while height is cast at each use. Both give the same
        // float products, because the multiplications are done in float either way.
        float w = width;
        // Layout 1. The left column (x 0 to 1/3) is split at y 2/3 into a tall upper cell and a
        // short lower cell. The bottom band (y 2/3 to 1) continues with cells at x 1/3 to 2/3 and
        // x 2/3 to 1. Above it, x 1/3 to 1 is split at y 1/3 into two wide cells. In Android's
        // y-down coordinates, y 0 is the top edge.
        shapelist.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height))});
        shapelist.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 1.0f * ((float) height))});
        shapelist.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist.add(new PointF[]{new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height))});
        shapelist.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        // The finished six-quad list and the shared collageLayoutList go to the helper. The list
        // it returns receives layout 2's quads. Corners shared by adjacent cells come from
        // identical expressions such as 0.3333333f * w, so neighbouring edges match exactly
        // despite float rounding.
        ArrayList shapelist2 = CollageLayoutLists.addPointsLayout(shapelist, collageLayoutList);
        // Layout 2 has three horizontal bands of height 1/3. The bottom band is split at x 2/3,
        // the middle band at x 1/2, and the top band at x 1/3, with quads listed bottom band
        // first.
        shapelist2.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height))});
        shapelist2.add(new PointF[]{new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height))});
        shapelist2.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist2.add(new PointF[]{new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist2.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        shapelist2.add(new PointF[]{new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height))});
        // Hands layout 2 to the helper and receives the list that collects layout 3.
        ArrayList shapelist3 = CollageLayoutLists.addPointsLayout(shapelist2, collageLayoutList);
        // Layout 3 keeps the three-band structure. The bottom band is split at x 1/3, the middle
        // at x 1/2, and the top at x 1/3. Width 900 gives cell edges near 300 and 450.
        shapelist3.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 1.0f * ((float) height))});
        shapelist3.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist3.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist3.add(new PointF[]{new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist3.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        shapelist3.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        // Hands layout 3 to the helper and receives the list for layout 4.
        ArrayList shapelist4 = CollageLayoutLists.addPointsLayout(shapelist3, collageLayoutList);
        // Layout 4 splits all three bands at x 1/3, giving a narrow left column of three cells
        // beside a wide right column of three cells. The corner order differs between quads, for
        // example starting at the bottom-left or the top-left.
        shapelist4.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 1.0f * ((float) height))});
        shapelist4.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist4.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist4.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist4.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        shapelist4.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        // Hands layout 4 to the helper and receives the list for layout 5.
        ArrayList shapelist5 = CollageLayoutLists.addPointsLayout(shapelist4, collageLayoutList);
        // Layout 5 is a regular two-column, three-row grid: every band is split at x 1/2. At 900
        // by 1200, each cell is about 450 by 400.
        shapelist5.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 1.0f * ((float) height))});
        shapelist5.add(new PointF[]{new PointF(0.5f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist5.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist5.add(new PointF[]{new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist5.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height))});
        shapelist5.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height))});
        // Hands layout 5 to the helper and receives the list for layout 6.
        ArrayList shapelist6 = CollageLayoutLists.addPointsLayout(shapelist5, collageLayoutList);
        // Layout 6 alternates the split position across bands. The bottom and top bands are split
        // at x 2/3, and the middle band at x 1/3, giving a staggered brick pattern.
        shapelist6.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height))});
        shapelist6.add(new PointF[]{new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height))});
        shapelist6.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist6.add(new PointF[]{new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist6.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height))});
        shapelist6.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height))});
        // Hands layout 6 to the helper and receives the list for layout 7.
        ArrayList shapelist7 = CollageLayoutLists.addPointsLayout(shapelist6, collageLayoutList);
        // Layout 7 mixes quarter and half widths. The top-left block (x 0 to 1/2, y 0 to 1/3)
        // holds two quarter-width cells. The right half from y 0 to 2/3 is one tall cell. The left
        // half from y 1/3 to 1 is another tall cell. The bottom-right block (y 2/3 to 1) holds two
        // more quarter-width cells. Together the six pieces tile the whole canvas.
        shapelist7.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.25f * w, 0.3333333f * ((float) height)), new PointF(0.25f * w, 0.0f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height))});
        shapelist7.add(new PointF[]{new PointF(0.25f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.0f * ((float) height)), new PointF(0.25f * w, 0.0f * ((float) height))});
        shapelist7.add(new PointF[]{new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.0f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height))});
        shapelist7.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 0.3333333f * ((float) height)), new PointF(0.5f * w, 1.0f * ((float) height))});
        shapelist7.add(new PointF[]{new PointF(0.5f * w, 1.0f * ((float) height)), new PointF(0.75f * w, 1.0f * ((float) height)), new PointF(0.75f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height))});
        shapelist7.add(new PointF[]{new PointF(0.75f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.75f * w, 0.6666667f * ((float) height))});
        // Hands layout 7 to the helper and receives the list for layout 8.
        ArrayList shapelist8 = CollageLayoutLists.addPointsLayout(shapelist7, collageLayoutList);
        // Layout 8 stacks three equal cells in the left column (x 0 to 1/3), ordered top, middle,
        // bottom. The right two-thirds is divided at a different height, shown below.
        shapelist8.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height))});
        shapelist8.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height))});
        shapelist8.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height))});
        // The right region is split horizontally at 0.4166667 of the height, not at a third, so
        // these cells do not line up with the left column's edges. At height 1200 the split falls
        // near 500, against left-column edges near 400 and 800. The top part is split again at x
        // 2/3 into two cells, and the bottom part is one large cell.
        shapelist8.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.4166667f * ((float) height)), new PointF(0.3333333f * w, 0.4166667f * ((float) height))});
        shapelist8.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.4166667f * ((float) height)), new PointF(0.6666667f * w, 0.4166667f * ((float) height))});
        shapelist8.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.4166667f * ((float) height)), new PointF(0.3333333f * w, 0.4166667f * ((float) height))});
        // Hands layout 8 to the helper and receives the list for layout 9.
        ArrayList shapelist9 = CollageLayoutLists.addPointsLayout(shapelist8, collageLayoutList);
        // Layout 9 is a three-column, two-row grid with its rows split at y 1/2. Quads are listed
        // left column first (bottom then top), then the middle column (top then bottom), then the
        // right column (top then bottom).
        shapelist9.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.3333333f * w, 0.5f * ((float) height)), new PointF(0.3333333f * w, 1.0f * ((float) height))});
        shapelist9.add(new PointF[]{new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.5f * ((float) height))});
        shapelist9.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height)), new PointF(0.3333333f * w, 0.5f * ((float) height))});
        shapelist9.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height)), new PointF(0.3333333f * w, 0.5f * ((float) height))});
        shapelist9.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.5f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height))});
        shapelist9.add(new PointF[]{new PointF(1.0f * w, 0.5f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height))});
        // Hands layout 9 to the helper and receives the list for layout 10.
        ArrayList shapelist10 = CollageLayoutLists.addPointsLayout(shapelist9, collageLayoutList);
        // Layout 10 puts three equal cells across the top band (y 0 to 1/3) and two cells down the
        // right column below it (x 2/3 to 1, split at y 2/3). The last quad is a large cell
        // covering x 0 to 2/3 and y 1/3 to 1, about 600 by 800 at 900 by 1200.
        shapelist10.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        shapelist10.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height)), new PointF(0.3333333f * w, 0.3333333f * ((float) height))});
        shapelist10.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height))});
        shapelist10.add(new PointF[]{new PointF(1.0f * w, 0.3333333f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height))});
        shapelist10.add(new PointF[]{new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height))});
        shapelist10.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.3333333f * ((float) height)), new PointF(0.6666667f * w, 0.3333333f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height))});
        // Hands layout 10 to the helper and receives the list for layout 11.
        ArrayList shapelist11 = CollageLayoutLists.addPointsLayout(shapelist10, collageLayoutList);
        // Layout 11 uses quarter heights. The top strip (y 0 to 1/4) is split at x 2/3. Below it,
        // the right column x 2/3 to 1 is one tall cell. The left two-thirds is cut into three
        // strips at y 1/2 and y 3/4, each about 300 high at height 1200.
        shapelist11.add(new PointF[]{new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(0.6666667f * w, 0.25f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height))});
        shapelist11.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height)), new PointF(0.6666667f * w, 0.25f * ((float) height))});
        shapelist11.add(new PointF[]{new PointF(0.6666667f * w, 0.25f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height))});
        shapelist11.add(new PointF[]{new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height)), new PointF(0.6666667f * w, 0.25f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height))});
        shapelist11.add(new PointF[]{new PointF(0.0f * w, 0.75f * ((float) height)), new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.6666667f * w, 0.5f * ((float) height)), new PointF(0.6666667f * w, 0.75f * ((float) height))});
        shapelist11.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.75f * ((float) height)), new PointF(0.6666667f * w, 0.75f * ((float) height)), new PointF(0.6666667f * w, 1.0f * ((float) height))});
        // Hands layout 11 to the helper and receives the list for layout 12.
        ArrayList shapelist12 = CollageLayoutLists.addPointsLayout(shapelist11, collageLayoutList);
        // Layout 12 has full-width strips at the top (y 0 to 1/4) and bottom (y 3/4 to 1). The
        // middle half is a two-by-two block split at x 1/2 and y 1/2. The list order interleaves
        // them as top, left upper, bottom, left lower, right upper, right lower.
        shapelist12.add(new PointF[]{new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height))});
        shapelist12.add(new PointF[]{new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height)), new PointF(0.5f * w, 0.25f * ((float) height)), new PointF(0.5f * w, 0.5f * ((float) height))});
        shapelist12.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.75f * ((float) height)), new PointF(1.0f * w, 0.75f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height))});
        shapelist12.add(new PointF[]{new PointF(0.0f * w, 0.75f * ((float) height)), new PointF(0.0f * w, 0.5f * ((float) height)), new PointF(0.5f * w, 0.5f * ((float) height)), new PointF(0.5f * w, 0.75f * ((float) height))});
        shapelist12.add(new PointF[]{new PointF(0.5f * w, 0.5f * ((float) height)), new PointF(0.5f * w, 0.25f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height)), new PointF(1.0f * w, 0.5f * ((float) height))});
        shapelist12.add(new PointF[]{new PointF(0.5f * w, 0.75f * ((float) height)), new PointF(0.5f * w, 0.5f * ((float) height)), new PointF(1.0f * w, 0.5f * ((float) height)), new PointF(1.0f * w, 0.75f * ((float) height))});
        // Hands layout 12 to the helper and receives the list for the final layout.
        ArrayList shapelist13 = CollageLayoutLists.addPointsLayout(shapelist12, collageLayoutList);
        // Layout 13 has a full-width top strip (y 0 to 1/4). A middle band from y 1/4 to 2/3 is
        // divided into three equal columns, and a bottom band from y 2/3 to 1 is divided into two
        // halves. The middle and bottom splits do not align: x 1/3 and 2/3 above, x 1/2 below.
        shapelist13.add(new PointF[]{new PointF(0.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.0f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height))});
        shapelist13.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.0f * w, 0.25f * ((float) height)), new PointF(0.3333333f * w, 0.25f * ((float) height)), new PointF(0.3333333f * w, 0.6666667f * ((float) height))});
        shapelist13.add(new PointF[]{new PointF(0.3333333f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.25f * ((float) height)), new PointF(0.3333333f * w, 0.25f * ((float) height))});
        shapelist13.add(new PointF[]{new PointF(0.0f * w, 1.0f * ((float) height)), new PointF(0.0f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height)), new PointF(0.5f * w, 1.0f * ((float) height))});
        shapelist13.add(new PointF[]{new PointF(0.6666667f * w, 0.6666667f * ((float) height)), new PointF(0.6666667f * w, 0.25f * ((float) height)), new PointF(1.0f * w, 0.25f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height))});
        shapelist13.add(new PointF[]{new PointF(0.5f * w, 1.0f * ((float) height)), new PointF(0.5f * w, 0.6666667f * ((float) height)), new PointF(1.0f * w, 0.6666667f * ((float) height)), new PointF(1.0f * w, 1.0f * ((float) height))});
        // Unlike the earlier twelve lists, this last one is not passed to addPointsLayout. It is
        // wrapped in a CollageLayout here and added to collageLayoutList, which completes
        // construction.
        this.collageLayoutList.add(new CollageLayout(shapelist13));
    }
}
