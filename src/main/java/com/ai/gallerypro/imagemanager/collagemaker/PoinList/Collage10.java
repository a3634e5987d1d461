/*
 * Builds ten different ways to split a canvas of the given pixel size into ten rectangular cells,
 * each cell a four-point PointF outline scaled from fractions of the width and height. The
 * constructor fills one ArrayList of PointF[] per layout and passes it, with the inherited
 * collageLayoutList, to a CollageLayoutLists helper. It then fills the list that helper returns
 * with the next layout, so the layouts are built strictly in order. The third layout is first
 * wrapped in a CollageLayout so it can carry mask pairs and turn lines off. The last is wrapped
 * and added to collageLayoutList directly.
 */
package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import helper.CollageLayoutLists;

import android.graphics.PointF;

import java.util.ArrayList;

public class Collage10 extends Collage {
    /**
     * Ten is the number of cells in each of the ten layouts built below, so a layout edited to a
     * different cell count no longer matches this value.
     */
    public static int shapeCount = 10;

    /**
     * Every coordinate is a fraction of width or height, so the same layouts fit any canvas size.
     * Nothing here checks the inputs: with width 0 every x coordinate is 0.
     */
    public Collage10(int width, int height) {
        // Converted to float once so each product below is float arithmetic; ints above 16,777,216
        // (2^24) lose their lowest bits in this cast.
        float w = (float) width;
        float h = (float) height;
        // The inherited field is replaced with a fresh list before any layout is built, so each
        // new instance hands the helpers and the final add an empty list.
        collageLayoutList = new ArrayList();
        // First layout has four rows, each a quarter of the height: two half-width cells on top,
        // then two rows split quarter, half, quarter, then two half-width cells at the bottom.
        // Each cell lists its corners top-left, top-right, bottom-right, bottom-left.
        ArrayList points1 = new ArrayList<>();
        // With width 1000 and height 800 this cell is (0,0), (500,0), (500,200), (0,200). The next
        // cell starts at the same x of 500, so the two share an edge with no gap.
        points1.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.0f, h * 0.25f)});
        points1.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f)});
        points1.add(new PointF[]{new PointF(w * 0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        points1.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f)});
        points1.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f)});
        points1.add(new PointF[]{new PointF(w * 0.0f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f)});
        points1.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f)});
        points1.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points1.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points1.add(new PointF[]{new PointF(w * 0.5f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.5f, h * 1.0f)});
        // The filled list goes to the helper together with collageLayoutList, and the list it
        // returns receives the second layout's cells. Reordering these calls would shift which
        // cells land in which list.
        ArrayList points2 = CollageLayoutLists.addPointsLayout(points1, collageLayoutList);
        // Second layout: the left half is two stacked half-height cells. The right half is two
        // quarter-wide columns, each cut into four quarter-height cells listed top to bottom,
        // middle column first.
        points2.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        points2.add(new PointF[]{new PointF(w * 0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points2.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.75f, h * 0.0f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f)});
        // This cell, the next two and the second cell of the right column start from their
        // top-right corner instead of the top-left, but they go round in the same direction as the
        // other cells.
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 0.25f)});
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.5f, h * 0.5f)});
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.75f)});
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f)});
        points2.add(new PointF[]{new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.25f)});
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points2.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        // This layout uses a mask on every cell and draws no lines
        CollageLayout layout = new CollageLayout(points2);
        // The first argument steps from 0 to 9 in the same order the ten cells were added to
        // points2. Moving a cell within points2 therefore changes which of these pairs shares its
        // position.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(4, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(5, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(6, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(7, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(8, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(9, 0));
        layout.useLine = false;
        // addLayout takes the already configured CollageLayout instead of a raw point list; the
        // list it returns receives the third layout.
        ArrayList points3 = CollageLayoutLists.addLayout(collageLayoutList, layout);
        // Third layout: half-width cells across the top and bottom quarters, a tall quarter-width
        // cell at each side of the middle band, and a two-by-two grid of quarter cells in the
        // centre.
        points3.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.0f, h * 0.25f)});
        points3.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f)});
        points3.add(new PointF[]{new PointF(w * 0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f)});
        // The centre grid is listed column by column: top-left, bottom-left, top-right,
        // bottom-right. The bottom-left cell starts from its top-right corner.
        points3.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f)});
        points3.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.25f, h * 0.5f)});
        points3.add(new PointF[]{new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f)});
        points3.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f)});
        points3.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points3.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points3.add(new PointF[]{new PointF(w * 0.5f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.5f, h * 1.0f)});
        ArrayList points4 = CollageLayoutLists.addPointsLayout(points3, collageLayoutList);
        // Fourth layout uses quarter-height rows. The top row splits at a quarter of the width.
        // The middle two rows split at a quarter and at two thirds, and the bottom row splits at
        // two thirds only.
        points4.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.0f, h * 0.25f)});
        points4.add(new PointF[]{new PointF(w * 0.25f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f)});
        points4.add(new PointF[]{new PointF(w * 0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        // The same literal 0.6666667 is written in every cell that meets at two thirds of the
        // width, so neighbouring cells compute the identical float and share an edge. At width 900
        // it gives about 600.00003, not exactly 600.
        points4.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.6666667f, h * 0.25f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f)});
        points4.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f)});
        points4.add(new PointF[]{new PointF(w * 0.0f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f)});
        points4.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f)});
        points4.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.6666667f, h * 0.75f)});
        points4.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.6666667f, h * 0.75f), new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points4.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList points5 = CollageLayoutLists.addPointsLayout(points4, collageLayoutList);
        // Fifth layout: the top strip splits at a quarter of the width and the bottom strip at
        // three quarters. Between them, the middle band holds two stacked cells at each side and
        // two tall quarter-width cells in the centre.
        points5.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.0f, h * 0.25f)});
        points5.add(new PointF[]{new PointF(w * 0.25f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f)});
        points5.add(new PointF[]{new PointF(w * 0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        // Starts from its top-right corner, as does the lower cell of the right column; the
        // winding matches the other cells.
        points5.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.0f, h * 0.5f)});
        points5.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f)});
        points5.add(new PointF[]{new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f)});
        points5.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f)});
        points5.add(new PointF[]{new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.5f)});
        points5.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points5.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        ArrayList points6 = CollageLayoutLists.addPointsLayout(points5, collageLayoutList);
        // Sixth layout is a three-by-three frame with quarter-width side columns and
        // quarter-height top and bottom rows. The corners and edges are separate cells, and the
        // half-size centre is split into an upper and a lower cell, giving ten.
        points6.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.0f, h * 0.25f)});
        points6.add(new PointF[]{new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.75f, h * 0.0f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f)});
        points6.add(new PointF[]{new PointF(w * 0.75f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f)});
        // The middle band is listed left tall cell, centre upper, right tall cell, then centre
        // lower, so indices here do not run strictly column by column.
        points6.add(new PointF[]{new PointF(w * 0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f)});
        points6.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f)});
        points6.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points6.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f)});
        points6.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.25f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points6.add(new PointF[]{new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.25f, h * 1.0f)});
        points6.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        ArrayList points7 = CollageLayoutLists.addPointsLayout(points6, collageLayoutList);
        // A third of the height is kept in one variable so every edge on that line gets the
        // identical float. With height 900 it is about 299.99997. The ninth layout reuses it as
        // well.
        float thirdH = h * 0.3333333f;
        // Seventh layout has three equal-height rows. The top and bottom rows split quarter, half,
        // quarter across, and the middle row splits into four quarter-width cells.
        points7.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.25f, thirdH), new PointF(w * 0.0f, thirdH)});
        points7.add(new PointF[]{new PointF(w * 0.25f, h * 0.0f), new PointF(w * 0.75f, h * 0.0f), new PointF(w * 0.75f, thirdH), new PointF(w * 0.25f, thirdH)});
        points7.add(new PointF[]{new PointF(w * 0.75f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, thirdH), new PointF(w * 0.75f, thirdH)});
        // With height 900 this is about 600.00003. Every edge at two thirds of the height, here
        // and in the ninth layout, uses this variable so adjacent cells match exactly.
        float twoThirdsH = h * 0.6666667f;
        points7.add(new PointF[]{new PointF(w * 0.0f, thirdH), new PointF(w * 0.25f, thirdH), new PointF(w * 0.25f, twoThirdsH), new PointF(w * 0.0f, twoThirdsH)});
        points7.add(new PointF[]{new PointF(w * 0.25f, thirdH), new PointF(w * 0.5f, thirdH), new PointF(w * 0.5f, twoThirdsH), new PointF(w * 0.25f, twoThirdsH)});
        points7.add(new PointF[]{new PointF(w * 0.5f, thirdH), new PointF(w * 0.75f, thirdH), new PointF(w * 0.75f, twoThirdsH), new PointF(w * 0.5f, twoThirdsH)});
        points7.add(new PointF[]{new PointF(w * 0.75f, thirdH), new PointF(w * 1.0f, thirdH), new PointF(w * 1.0f, twoThirdsH), new PointF(w * 0.75f, twoThirdsH)});
        points7.add(new PointF[]{new PointF(w * 0.0f, twoThirdsH), new PointF(w * 0.25f, twoThirdsH), new PointF(w * 0.25f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points7.add(new PointF[]{new PointF(w * 0.25f, twoThirdsH), new PointF(w * 0.75f, twoThirdsH), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.25f, h * 1.0f)});
        points7.add(new PointF[]{new PointF(w * 0.75f, twoThirdsH), new PointF(w * 1.0f, twoThirdsH), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        ArrayList points8 = CollageLayoutLists.addPointsLayout(points7, collageLayoutList);
        // Eighth layout: two half-width cells fill the top half, and the bottom half holds two
        // rows of four quarter-width cells, listed left to right, top row first.
        points8.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        points8.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f)});
        points8.add(new PointF[]{new PointF(w * 0.0f, h * 0.5f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.0f, h * 0.75f)});
        points8.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f)});
        points8.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f)});
        points8.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points8.add(new PointF[]{new PointF(w * 0.0f, h * 0.75f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.25f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points8.add(new PointF[]{new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.25f, h * 1.0f)});
        points8.add(new PointF[]{new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.5f, h * 1.0f)});
        points8.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        ArrayList points9 = CollageLayoutLists.addPointsLayout(points8, collageLayoutList);
        // Ninth layout sits on a grid of thirds and sixths. Two wide cells are stacked in the left
        // two thirds of the top two rows, the bottom-left third is split into two sixth-height
        // cells, and a tall cell fills the bottom middle. The right-hand column holds a top cell,
        // two side-by-side sixth-width cells, and two stacked sixth-height cells.
        points9.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.6666667f, h * 0.0f), new PointF(w * 0.6666667f, thirdH), new PointF(w * 0.0f, thirdH)});
        points9.add(new PointF[]{new PointF(w * 0.0f, thirdH), new PointF(w * 0.6666667f, thirdH), new PointF(w * 0.6666667f, twoThirdsH), new PointF(w * 0.0f, twoThirdsH)});
        // Here w * 0.3333333 is computed inline rather than taken from thirdH, so it follows the
        // width. The value 0.8333333 marks five sixths and is used both for the split in the
        // bottom-left third and inside the right column.
        points9.add(new PointF[]{new PointF(w * 0.0f, twoThirdsH), new PointF(w * 0.3333333f, twoThirdsH), new PointF(w * 0.3333333f, h * 0.8333333f), new PointF(w * 0.0f, h * 0.8333333f)});
        points9.add(new PointF[]{new PointF(w * 0.0f, h * 0.8333333f), new PointF(w * 0.3333333f, h * 0.8333333f), new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points9.add(new PointF[]{new PointF(w * 0.3333333f, twoThirdsH), new PointF(w * 0.6666667f, twoThirdsH), new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.3333333f, h * 1.0f)});
        points9.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, thirdH), new PointF(w * 0.6666667f, thirdH)});
        points9.add(new PointF[]{new PointF(w * 0.6666667f, thirdH), new PointF(w * 0.8333333f, thirdH), new PointF(w * 0.8333333f, twoThirdsH), new PointF(w * 0.6666667f, twoThirdsH)});
        points9.add(new PointF[]{new PointF(w * 0.8333333f, thirdH), new PointF(w * 1.0f, thirdH), new PointF(w * 1.0f, twoThirdsH), new PointF(w * 0.8333333f, twoThirdsH)});
        points9.add(new PointF[]{new PointF(w * 0.6666667f, twoThirdsH), new PointF(w * 1.0f, twoThirdsH), new PointF(w * 1.0f, h * 0.8333333f), new PointF(w * 0.6666667f, h * 0.8333333f)});
        points9.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.8333333f), new PointF(w * 1.0f, h * 0.8333333f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList points10 = CollageLayoutLists.addPointsLayout(points9, collageLayoutList);
        // Tenth layout has the same ten cells as the second layout, in the same order and with the
        // same starting corners. It differs only in using the plain CollageLayout constructor,
        // with no mask pairs added and useLine left as that constructor sets it.
        points10.add(new PointF[]{new PointF(w * 0.0f, h * 0.0f), new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.0f, h * 0.5f)});
        points10.add(new PointF[]{new PointF(w * 0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.0f, h * 1.0f)});
        points10.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 0.75f, h * 0.0f), new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.5f, h * 0.25f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 0.25f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.5f, h * 0.5f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.75f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.25f), new PointF(w * 0.75f, h * 0.25f)});
        points10.add(new PointF[]{new PointF(w * 1.0f, h * 0.25f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.75f, h * 0.25f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f)});
        points10.add(new PointF[]{new PointF(w * 0.75f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.75f, h * 1.0f)});
        // This final layout is wrapped and appended straight to collageLayoutList instead of going
        // through a helper, since no further list is filled after it.
        collageLayoutList.add(new CollageLayout(points10));
    }
}
