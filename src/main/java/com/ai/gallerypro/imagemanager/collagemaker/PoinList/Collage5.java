/*
 * Builds the five-region collage layouts for a frame of width w and height h by writing out each
 * region as a polygon of PointF corners whose coordinates are fixed fractions of w and h. The
 * constructor replaces collageLayoutList with a new list and then works through 21 groups of five
 * polygons, one group per layout, in a fixed sequence. Most groups are handed to
 * CollageLayoutLists.addPointsLayout together with collageLayoutList, and the list that call
 * returns is where the next group's polygons are added, so each step feeds the next. Three groups
 * are first wrapped in a CollageLayout so a clear index and, for two of them, a MaskPair can be
 * set before CollageLayoutLists.addLayout receives them. The final group is wrapped and added to
 * collageLayoutList directly.
 */
package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import helper.CollageLayoutLists;

import android.graphics.PointF;

import com.ai.gallerypro.imagemanager.R;

import java.util.ArrayList;

/**
 * The fractions are multiplied by w and h once, inside the constructor, so the stored corners are
 * absolute coordinates for that one size; a frame of a different size needs a new Collage5 rather
 * than a change to an existing one.
 */
public class Collage5 extends Collage {
    /**
     * Every point group built below holds exactly five PointF arrays, which matches this count, so
     * a layout added here with more or fewer polygons would no longer agree with it.
     */
    public static int shapeCount = 5;

    /**
     * Each corner is a float fraction times the int w or h, so nothing here checks the sizes; with
     * w or h at zero every polygon collapses onto a line or a point. Each PointF is created
     * separately, so two polygons that share an edge only repeat the same coordinates, and moving
     * a divider means editing every polygon that uses it.
     */
    public Collage5(int w, int h) {
        // A new list is assigned before anything is added, so the layouts from this constructor
        // are not appended after entries the superclass may already hold.
        this.collageLayoutList = new ArrayList();
        ArrayList<PointF[]> list = new ArrayList<>();
        // First layout, a pinwheel with y taken as growing downward as in Android view
        // coordinates: this bottom strip spans x 0 to 0.7083333w and y 0.7083333h to h. With w = h
        // = 1200, 0.7083333 * 1200 is about 850 and 0.2916667 * 1200 is about 350, so this strip
        // is 850 by 350 pixels.
        list.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.7083333f), new PointF(0.7083333f * w, h * 0.7083333f), new PointF(0.7083333f * w, h * 1.0f)});
        // Left column from the top edge down to 0.7083333h, 0.2916667w wide, turned a quarter from
        // the bottom strip so the four outer pieces chase each other around the frame.
        list.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.2916667f * w, 0.0f * h), new PointF(0.2916667f * w, h * 0.7083333f), new PointF(0.0f * w, h * 0.7083333f)});
        // Top strip from 0.2916667w to the right edge, 0.2916667h tall; its left end meets the
        // left column at x 0.2916667w.
        list.add(new PointF[]{new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.2916667f * h), new PointF(0.2916667f * w, 0.2916667f * h), new PointF(0.2916667f * w, 0.0f * h)});
        // Right column from 0.2916667h down to the bottom edge, sitting beside the end of the
        // bottom strip at x 0.7083333w.
        list.add(new PointF[]{new PointF(0.7083333f * w, h * 1.0f), new PointF(1.0f * w, h * 1.0f), new PointF(1.0f * w, 0.2916667f * h), new PointF(0.7083333f * w, 0.2916667f * h)});
        // The center square fills the gap left by the four outer pieces, from 0.2916667 to
        // 0.7083333 on both axes; with w = h = 1200 that is 350 to 850, a 500-pixel square.
        list.add(new PointF[]{new PointF(0.2916667f * w, h * 0.7083333f), new PointF(0.2916667f * w, 0.2916667f * h), new PointF(0.7083333f * w, 0.2916667f * h), new PointF(0.7083333f * w, h * 0.7083333f)});
        // Each helper call stores the finished layout and hands back a fresh point list for the next one.
        ArrayList list1 = CollageLayoutLists.addPointsLayout(list, this.collageLayoutList);
        // Second layout: four six-sided corner pieces around an eight-sided center. This top-left
        // piece runs from the corner to the frame midpoints and cuts inward through (0.2w, 0.5h),
        // (0.3888917w, 0.3888917h) and (0.5w, 0.2h); with w = h = 1000 those are (200, 500), (389,
        // 389) and (500, 200).
        list1.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.5f), new PointF(0.2f * w, h * 0.5f), new PointF(0.3888917f * w, h * 0.3888917f), new PointF(w * 0.5f, h * 0.2f), new PointF(w * 0.5f, h * 0.0f)});
        // Top-right piece, the mirror of the previous one about x = 0.5w, using 0.6111109w where
        // the left piece used 0.3888917w.
        list1.add(new PointF[]{new PointF(w * 0.5f, h * 0.0f), new PointF(w * 1.0f, h * 0.0f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.8f, h * 0.5f), new PointF(0.6111109f * w, h * 0.3888917f), new PointF(w * 0.5f, h * 0.2f)});
        // Bottom-left piece, the mirror of the top-left one about y = 0.5h, reaching inward to
        // (0.3888917w, 0.6110833h).
        list1.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.2f, h * 0.5f), new PointF(w * 0.3888917f, h * 0.6110833f), new PointF(w * 0.5f, h * 0.8f), new PointF(w * 0.5f, h * 1.0f)});
        // Bottom-right piece, whose inner corner is (0.6111084w, 0.6111084h).
        list1.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.8f), new PointF(w * 0.6111084f, h * 0.6111084f), new PointF(w * 0.8f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 1.0f)});
        // The center's eight vertices are the inner cut points of the four corner pieces, listed
        // in order around the shape, so each edge of it is shared with one corner piece; changing
        // any inner vertex above means changing the same point here.
        list1.add(new PointF[]{new PointF(w * 0.5f, h * 0.8f), new PointF(w * 0.3888917f, h * 0.6110833f), new PointF(w * 0.2f, h * 0.5f), new PointF(w * 0.3888917f, h * 0.3888917f), new PointF(w * 0.5f, h * 0.2f), new PointF(w * 0.6111109f, h * 0.3888917f), new PointF(w * 0.8f, h * 0.5f), new PointF(w * 0.6111084f, h * 0.6111084f)});
        // The list returned here receives the third layout's polygons.
        ArrayList list2 = CollageLayoutLists.addPointsLayout(list1, this.collageLayoutList);
        // Third layout: the left half is split into two quadrants, this bottom-left one from y
        // 0.5h to h and the top-left one next.
        list2.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f * w, h * 0.5f)});
        list2.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f * h)});
        // The right half is cut into three equal bands at 0.3333333h and 0.6666667h; this is the
        // bottom band, about 333 pixels tall when h = 1000.
        list2.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f)});
        list2.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5f, 0.0f * h), new PointF(w * 0.5f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f)});
        // Middle band of the right half, between the top and bottom bands added just before.
        list2.add(new PointF[]{new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.5f, h * 0.3333333f), new PointF(w * 0.5f, h * 0.6666667f)});
        ArrayList list3 = CollageLayoutLists.addPointsLayout(list2, this.collageLayoutList);
        // Fourth layout: four equal quadrants that alone tile the whole frame, followed by a fifth
        // polygon that lies over their shared center.
        list3.add(new PointF[]{new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list3.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f * w, h * 0.5f)});
        list3.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        list3.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 1.0f)});
        // The fifth polygon is a centered square from 0.25 to 0.75 on each axis, half the frame in
        // each direction and so a quarter of its area; with w = h = 800 it spans 200 to 600 and
        // overlaps all four quadrants.
        list3.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        // This group is wrapped in a CollageLayout here rather than sent through addPointsLayout
        // so setClearIndex can be called on it before it is handed over.
        CollageLayout collageLayout = new CollageLayout(list3);
        // Index 4 is the fifth array added, the overlapping center square; adding, removing or
        // reordering arrays above would make 4 refer to a different polygon.
        collageLayout.setClearIndex(4);
        // addLayout takes the prepared CollageLayout instead of raw points, and the list it
        // returns receives the next layout's polygons.
        ArrayList list4 = CollageLayoutLists.addLayout(this.collageLayoutList, collageLayout);
        // Fifth layout: the bottom half is split into two halves at x 0.5w, this one on the left.
        list4.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 1.0f)});
        list4.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h * 1.0f)});
        // The top half is cut into three columns at 0.3333333w and 0.6666667w; this is the left
        // one, about 333 pixels wide when w = 1000.
        list4.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.3333333f, h * 0.5f), new PointF(w * 0.3333333f, 0.0f * h)});
        list4.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 0.3333333f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f)});
        list4.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f)});
        ArrayList list5 = CollageLayoutLists.addPointsLayout(list4, this.collageLayoutList);
        // Sixth layout: the same four quadrants as the fourth layout, with a larger center
        // polygon.
        list5.add(new PointF[]{new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list5.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f * w, h * 0.5f)});
        list5.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        list5.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 1.0f)});
        // This center square runs from 0.2 to 0.8 on each axis; with w = h = 1000 it spans 200 to
        // 800, covering 36 percent of the frame against 25 percent for the fourth layout's center.
        list5.add(new PointF[]{new PointF(0.2f * w, h * 0.2f), new PointF(0.2f * w, h * 0.8f), new PointF(w * 0.8f, h * 0.8f), new PointF(w * 0.8f, h * 0.2f)});
        CollageLayout collageLayout2 = new CollageLayout(list5);
        // The MaskPair ties polygon index 4, the center square, to the drawable resource
        // mask_heart; the clear index set next points at the same polygon, so both must change
        // together if the order of the arrays above changes.
        collageLayout2.maskPairList.add(new MaskPair(4, R.drawable.mask_heart));
        collageLayout2.setClearIndex(4);
        ArrayList list6 = CollageLayoutLists.addLayout(this.collageLayoutList, collageLayout2);
        // Seventh layout: five equal diamonds whose centers sit at (0.5, 0.5), (0.25, 0.25),
        // (0.75, 0.25), (0.25, 0.75) and (0.75, 0.75) as fractions of w and h, like the five on a
        // die. Each diamond reaches 0.25 of w and h from its center; this first one is the middle
        // diamond.
        list6.add(new PointF[]{new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.75f, h * 0.5f)});
        // Top-left diamond, centered at (0.25w, 0.25h), with its top tip on the top edge and its
        // left tip on the left edge.
        list6.add(new PointF[]{new PointF(w * 0.25f, 0.0f * h), new PointF(0.0f * w, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.5f, h * 0.25f)});
        // Top-right diamond, centered at (0.75w, 0.25h); its left tip (0.5w, 0.25h) is also the
        // right tip of the top-left diamond.
        list6.add(new PointF[]{new PointF(w * 0.75f, 0.0f * h), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w * 1.0f, h * 0.25f)});
        list6.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(0.0f * w, h * 0.75f), new PointF(w * 0.25f, h * 1.0f), new PointF(w * 0.5f, h * 0.75f)});
        list6.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.75f, h * 1.0f), new PointF(w * 1.0f, h * 0.75f)});
        ArrayList list7 = CollageLayoutLists.addPointsLayout(list6, this.collageLayoutList);
        // Eighth layout: the same corner coordinates as the fourth layout, quadrants plus a 0.25
        // to 0.75 center square, so the two differ only in the mask set on the center.
        list7.add(new PointF[]{new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list7.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f * w, h * 0.5f)});
        list7.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        list7.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 1.0f)});
        list7.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        CollageLayout collageLayout3 = new CollageLayout(list7);
        // Polygon index 4, the center square, is paired with the drawable resource mask_circle,
        // and the same index is used as the clear index on the next line.
        collageLayout3.maskPairList.add(new MaskPair(4, R.drawable.mask_circle));
        collageLayout3.setClearIndex(4);
        ArrayList list8 = CollageLayoutLists.addLayout(this.collageLayoutList, collageLayout3);
        // Ninth layout in three horizontal bands at 0.3333333h and 0.6666667h: the bottom band is
        // split at 0.3333333w, this being its left third.
        list8.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.3333333f, h * 0.6666667f), new PointF(w * 0.3333333f, h * 1.0f)});
        // Right two-thirds of the bottom band, from 0.3333333w to the right edge.
        list8.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.3333333f, h * 0.6666667f), new PointF(w * 0.3333333f, h * 1.0f)});
        // The middle band runs the full width.
        list8.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(0.0f * w, h * 0.6666667f)});
        // The top band is split the other way, at 0.6666667w, so the two split lines sit on
        // opposite sides.
        list8.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, h * 0.3333333f)});
        list8.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.6666667f, h * 0.3333333f)});
        ArrayList list9 = CollageLayoutLists.addPointsLayout(list8, this.collageLayoutList);
        // Tenth layout, the mirror of the ninth: the bottom band is split at 0.6666667w and the
        // top band at 0.3333333w.
        list9.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        list9.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        list9.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(0.0f * w, h * 0.6666667f)});
        list9.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 0.3333333f, h * 0.3333333f)});
        list9.add(new PointF[]{new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.3333333f, h * 0.3333333f)});
        ArrayList list10 = CollageLayoutLists.addPointsLayout(list9, this.collageLayoutList);
        // Eleventh layout: a left column 0.3333333w wide, split at half height, and a right area
        // from 0.3333333w to the right edge.
        list10.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.3333333f, h * 0.5f), new PointF(0.0f * w, h * 0.5f)});
        list10.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.5f), new PointF(w * 0.3333333f, h * 0.5f), new PointF(w * 0.3333333f, 0.0f * h)});
        // The large block fills the right two-thirds from the top down to 0.6666667h; with w = h =
        // 900 it is 600 by 600 pixels.
        list10.add(new PointF[]{new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 0.3333333f, h * 0.6666667f)});
        // The strip under the large block is split into two cells at 0.6666667w.
        list10.add(new PointF[]{new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.3333333f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        list10.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList list11 = CollageLayoutLists.addPointsLayout(list10, this.collageLayoutList);
        // Twelfth layout: the same right side as the eleventh, but the left column is split at
        // 0.3333333h instead of 0.5h, giving a tall lower cell and a small square on top.
        list11.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.3333333f, h * 0.3333333f), new PointF(0.0f * w, h * 0.3333333f)});
        list11.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 0.3333333f, h * 0.3333333f), new PointF(w * 0.3333333f, 0.0f * h)});
        list11.add(new PointF[]{new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 0.3333333f, h * 0.6666667f)});
        list11.add(new PointF[]{new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.3333333f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        list11.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList list12 = CollageLayoutLists.addPointsLayout(list11, this.collageLayoutList);
        // Thirteenth layout: a large lower-left block from x 0 to 0.5833333w and y 0.3333333h to
        // h, with two stacked cells on its right.
        list12.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5833333f, h * 1.0f), new PointF(w * 0.5833333f, h * 0.3333333f), new PointF(0.0f * w, h * 0.3333333f)});
        list12.add(new PointF[]{new PointF(w * 0.5833333f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.5833333f, h * 0.6666667f)});
        list12.add(new PointF[]{new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.5833333f, h * 0.3333333f), new PointF(w * 0.5833333f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f)});
        // The top band is split at 0.4167w, not at the 0.5833333w used below it, so the vertical
        // dividers of the two rows are staggered; with w = 1200 they sit at 500 and 700 pixels.
        list12.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.4166667f, 0.0f * h), new PointF(w * 0.4166667f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f)});
        list12.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.4166667f, 0.0f * h), new PointF(w * 0.4166667f, h * 0.3333333f), new PointF(0.0f * w, h * 0.3333333f)});
        ArrayList list13 = CollageLayoutLists.addPointsLayout(list12, this.collageLayoutList);
        // Fourteenth layout: a full-height left column 0.3333333w wide, with the remaining
        // two-thirds cut into a two-by-two grid at 0.6666667w and 0.5h.
        list13.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.3333333f, h * 1.0f), new PointF(w * 0.3333333f, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list13.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.3333333f, 0.0f * h), new PointF(w * 0.3333333f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f)});
        list13.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f)});
        list13.add(new PointF[]{new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.3333333f, h * 0.5f), new PointF(w * 0.3333333f, h * 1.0f)});
        list13.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList list14 = CollageLayoutLists.addPointsLayout(list13, this.collageLayoutList);
        // Fifteenth layout: the top 0.4166667h is split into three equal columns, and the rest is
        // split at 0.6666667w into a wide cell and a narrow one.
        list14.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.4166667f), new PointF(w * 0.3333333f, h * 0.4166667f), new PointF(w * 0.3333333f, 0.0f * h)});
        list14.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, h * 0.4166667f), new PointF(w * 0.3333333f, h * 0.4166667f), new PointF(w * 0.3333333f, 0.0f * h)});
        list14.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.6666667f, 0.0f * h), new PointF(w * 0.6666667f, h * 0.4166667f), new PointF(w * 1.0f, h * 0.4166667f)});
        list14.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.6666667f, h * 1.0f), new PointF(w * 0.6666667f, h * 0.4166667f), new PointF(0.0f * w, h * 0.4166667f)});
        list14.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.4166667f), new PointF(w * 0.6666667f, h * 0.4166667f), new PointF(w * 0.6666667f, h * 1.0f)});
        ArrayList list15 = CollageLayoutLists.addPointsLayout(list14, this.collageLayoutList);
        // Sixteenth layout: a full-height left block 0.5833333w wide, with the right column cut
        // into four equal pieces at 0.25h, 0.5h and 0.75h; with h = 800 those cuts fall at 200,
        // 400 and 600 pixels.
        list15.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 1.0f)});
        list15.add(new PointF[]{new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 0.25f), new PointF(w * 1.0f, h * 0.25f)});
        list15.add(new PointF[]{new PointF(w * 0.5833333f, h * 0.25f), new PointF(w * 0.5833333f, h * 0.5f), new PointF(w * 1.0f, h * 0.5f), new PointF(w * 1.0f, h * 0.25f)});
        list15.add(new PointF[]{new PointF(w * 0.5833333f, h * 0.5f), new PointF(w * 0.5833333f, h * 0.75f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 1.0f, h * 0.5f)});
        list15.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.75f), new PointF(w * 0.5833333f, h * 0.75f), new PointF(w * 0.5833333f, h * 1.0f)});
        ArrayList list16 = CollageLayoutLists.addPointsLayout(list15, this.collageLayoutList);
        // Seventeenth layout: a full-width top band down to 0.3333333h, then two rows each split
        // in half at 0.5w.
        list16.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, h * 0.3333333f)});
        list16.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.3333333f)});
        list16.add(new PointF[]{new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.5f, h * 0.3333333f)});
        list16.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(w * 0.5f, h * 1.0f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(0.0f * w, h * 0.6666667f)});
        list16.add(new PointF[]{new PointF(w * 0.5f, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f)});
        ArrayList list17 = CollageLayoutLists.addPointsLayout(list16, this.collageLayoutList);
        // Eighteenth layout, the vertical mirror of the seventeenth: two rows of halves on top and
        // a full-width band along the bottom.
        list17.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 0.5f, h * 0.3333333f), new PointF(w * 0.5f, 0.0f * h)});
        list17.add(new PointF[]{new PointF(w * 0.5f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5f, 0.0f * h)});
        list17.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.3333333f), new PointF(0.0f * w, h * 0.3333333f)});
        list17.add(new PointF[]{new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.5f, h * 0.3333333f)});
        list17.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 1.0f)});
        ArrayList list18 = CollageLayoutLists.addPointsLayout(list17, this.collageLayoutList);
        // Nineteenth layout: the middle band is split at 0.4166667w, the bottom band is full
        // width, and the top band is split at 0.5833333w, so the two splits sit on opposite sides
        // of center.
        list18.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.4166667f, h * 0.6666667f), new PointF(w * 0.4166667f, h * 0.3333333f), new PointF(0.0f * w, h * 0.3333333f)});
        list18.add(new PointF[]{new PointF(w * 0.4166667f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.4166667f, h * 0.3333333f)});
        list18.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 1.0f)});
        list18.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 0.3333333f)});
        list18.add(new PointF[]{new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 0.3333333f)});
        ArrayList list19 = CollageLayoutLists.addPointsLayout(list18, this.collageLayoutList);
        // Twentieth layout: the top band is split at 0.5833333w, the bottom band at 0.4166667w,
        // and the middle band runs the full width.
        list19.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 0.3333333f)});
        list19.add(new PointF[]{new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 0.5833333f, 0.0f * h), new PointF(w * 0.5833333f, h * 0.3333333f)});
        list19.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.4166667f, h * 0.6666667f), new PointF(w * 0.4166667f, h * 1.0f)});
        list19.add(new PointF[]{new PointF(w * 0.4166667f, h * 0.6666667f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 0.4166667f, h * 1.0f)});
        list19.add(new PointF[]{new PointF(0.0f * w, h * 0.6666667f), new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.6666667f)});
        ArrayList list20 = CollageLayoutLists.addPointsLayout(list19, this.collageLayoutList);
        // Twenty-first layout: the bottom and top bands are each split in half at 0.5w, around a
        // full-width middle band.
        list20.add(new PointF[]{new PointF(0.0f * w, h * 1.0f), new PointF(0.0f * w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, h * 1.0f)});
        list20.add(new PointF[]{new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f), new PointF(w * 0.5f, h * 1.0f)});
        list20.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 1.0f, h * 0.6666667f), new PointF(0.0f * w, h * 0.6666667f)});
        list20.add(new PointF[]{new PointF(0.0f * w, h * 0.3333333f), new PointF(0.0f * w, 0.0f * h), new PointF(w * 0.5f, 0.0f * h), new PointF(w * 0.5f, h * 0.3333333f)});
        list20.add(new PointF[]{new PointF(w * 0.5f, 0.0f * h), new PointF(w * 1.0f, 0.0f * h), new PointF(w * 1.0f, h * 0.3333333f), new PointF(w * 0.5f, h * 0.3333333f)});
        // The last group is wrapped and added directly, with no mask or clear index set, since no
        // later group needs a list from a helper call.
        this.collageLayoutList.add(new CollageLayout(list20));
    }
}
