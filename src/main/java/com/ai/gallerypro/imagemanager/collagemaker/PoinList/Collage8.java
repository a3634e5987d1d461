/*
 * Builds sixteen collage layouts for a frame of the given width and height, each made of eight
 * axis-aligned rectangular cells that together cover the whole frame. Every cell is a PointF[4] of
 * corners placed at fixed fractions of the two sizes. The constructor computes those edge
 * positions once and fills one raw ArrayList per layout. Each filled list goes to
 * CollageLayoutLists.addPointsLayout with the inherited collageLayoutList, and the list that call
 * returns receives the next layout. The class holds no other code, so a different frame size needs
 * a new instance.
 */
package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import helper.CollageLayoutLists;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Only a constructor is declared here; the layouts it produces are kept in collageLayoutList, a
 * field inherited from Collage.
 */
public class Collage8 extends Collage {

    /**
     * Every block in the constructor adds exactly eight quads, so this count has to change
     * together with them if a layout gains or loses a cell.
     */
    public static int shapeCount = 8;

    // Each block below lists the eight quads of one layout; CollageLayoutLists.addPointsLayout stores the
    // finished block in collageLayoutList and hands back the list for the next one.
    public Collage8(int width, int height) {
        // A new list replaces whatever the field held before, so layouts from an earlier
        // construction are never mixed with these.
        collageLayoutList = new ArrayList<>();
        float w = (float) width;
        float h = (float) height;
        // Edges are fixed fractions of the frame; for an 800 x 1200 frame quarterY = 300, halfY =
        // 600, threeQuarterY = 900 and bottom = 1200, and quarterX = 200, halfX = 400,
        // threeQuarterX = 600, right = 800.
        float quarterY = 0.25f * h;
        float halfY = 0.5f * h;
        float threeQuarterY = h * 0.75f;
        float bottom = 1.0f * h;
        // top and left multiply by zero and right and bottom by one, so for any finite size they
        // are 0 and the full size; a width or height of 0 collapses every x or y to 0, leaving all
        // cells with no area.
        float top = 0.0f * h;
        float left = 0.0f * w;
        float quarterX = 0.25f * w;
        float halfX = 0.5f * w;
        float threeQuarterX = 0.75f * w;
        float right = w * 1.0f;
        // Layout 1 halves the frame both ways. Above halfY, the left half is cut into two
        // quarter-width columns and the right half into two quarter-height rows; below halfY this
        // is mirrored, with rows on the left and columns on the right.
        ArrayList layout1 = new ArrayList();
        // Each PointF[4] holds the corners of one rectangle, but the starting corner and the
        // direction around it vary from entry to entry, so code reading a quad cannot rely on a
        // fixed corner order. Neighbouring cells reuse the same variables for a shared edge, so
        // edges meet exactly despite float rounding.
        layout1.add(new PointF[]{new PointF(left, halfY), new PointF(quarterX, halfY), new PointF(quarterX, top), new PointF(left, top)});
        layout1.add(new PointF[]{new PointF(halfX, top), new PointF(quarterX, top), new PointF(quarterX, halfY), new PointF(halfX, halfY)});
        layout1.add(new PointF[]{new PointF(right, top), new PointF(halfX, top), new PointF(halfX, quarterY), new PointF(right, quarterY)});
        layout1.add(new PointF[]{new PointF(halfX, halfY), new PointF(right, halfY), new PointF(right, quarterY), new PointF(halfX, quarterY)});
        layout1.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(halfX, halfY), new PointF(halfX, threeQuarterY)});
        layout1.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(halfX, threeQuarterY), new PointF(halfX, bottom)});
        layout1.add(new PointF[]{new PointF(halfX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, halfY), new PointF(halfX, halfY)});
        layout1.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, halfY), new PointF(threeQuarterX, halfY)});
        // Each call marks the boundary between two layouts: any quad added after it goes into the
        // returned list and so into the next layout.
        ArrayList layout2 = CollageLayoutLists.addPointsLayout(layout1, collageLayoutList);
        // Layout 2 uses thirds: three cells across the band from 0 to thirdY, two half-width cells
        // across the middle band, and three cells across the last band. For 800 x 1200, thirdX is
        // about 266.67 and thirdY about 400.
        float thirdY = h * 0.3333333f;
        float thirdX = 0.3333333f * w;
        layout2.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        // Because 0.3333333 and 0.6666667 are rounded separately, the three columns span
        // 0.3333333, 0.3333334 and 0.3333333 of the width, so they are close to equal but not
        // exactly equal.
        float twoThirdsX = 0.6666667f * w;
        layout2.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(twoThirdsX, thirdY), new PointF(twoThirdsX, top), new PointF(thirdX, top)});
        layout2.add(new PointF[]{new PointF(twoThirdsX, thirdY), new PointF(right, thirdY), new PointF(right, top), new PointF(twoThirdsX, top)});
        // For h = 1200, twoThirdsY is about 800; thirdY and twoThirdsY are reused by several later
        // layouts as well.
        float twoThirdsY = 0.6666667f * h;
        layout2.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(halfX, thirdY), new PointF(halfX, twoThirdsY)});
        layout2.add(new PointF[]{new PointF(halfX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(halfX, thirdY)});
        layout2.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        layout2.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom)});
        layout2.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom), new PointF(twoThirdsX, bottom)});
        ArrayList layout3 = CollageLayoutLists.addPointsLayout(layout2, collageLayoutList);
        // Layout 3 turns the thirds into columns. Each outer column holds three rows cut at thirdY
        // and twoThirdsY, while the middle column holds two cells cut at halfY. Entries go down
        // the left column, then the middle one with its lower cell first, then up the right
        // column, and that order is the cell order stored for this layout.
        layout3.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        layout3.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(thirdX, thirdY), new PointF(thirdX, twoThirdsY)});
        layout3.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        layout3.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, bottom)});
        layout3.add(new PointF[]{new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, top), new PointF(thirdX, top), new PointF(thirdX, halfY)});
        layout3.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        layout3.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, thirdY), new PointF(right, thirdY), new PointF(right, twoThirdsY)});
        layout3.add(new PointF[]{new PointF(right, thirdY), new PointF(right, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        ArrayList layout4 = CollageLayoutLists.addPointsLayout(layout3, collageLayoutList);
        // Layout 4 uses three bands cut at upperY and lowerY, about 350 and 850 for h = 1200, so
        // both outer bands are about 350 tall and the middle band about 500. The first band holds
        // two quarter-width cells and one half-width cell, the middle band two halves, and the
        // last band one half-width cell followed by two quarter-width cells.
        float upperY = 0.2916667f * h;
        layout4.add(new PointF[]{new PointF(left, upperY), new PointF(quarterX, upperY), new PointF(quarterX, top), new PointF(left, top)});
        layout4.add(new PointF[]{new PointF(quarterX, upperY), new PointF(halfX, upperY), new PointF(halfX, top), new PointF(quarterX, top)});
        layout4.add(new PointF[]{new PointF(right, top), new PointF(halfX, top), new PointF(halfX, upperY), new PointF(right, upperY)});
        float lowerY = 0.7083333f * h;
        layout4.add(new PointF[]{new PointF(left, lowerY), new PointF(halfX, lowerY), new PointF(halfX, upperY), new PointF(left, upperY)});
        layout4.add(new PointF[]{new PointF(halfX, lowerY), new PointF(halfX, upperY), new PointF(right, upperY), new PointF(right, lowerY)});
        layout4.add(new PointF[]{new PointF(left, bottom), new PointF(left, lowerY), new PointF(halfX, lowerY), new PointF(halfX, bottom)});
        layout4.add(new PointF[]{new PointF(halfX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, lowerY), new PointF(halfX, lowerY)});
        layout4.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, lowerY), new PointF(right, lowerY), new PointF(right, bottom)});
        ArrayList layout5 = CollageLayoutLists.addPointsLayout(layout4, collageLayoutList);
        // Layout 5 is four quarter-width columns, each cut once. Columns one and three are cut at
        // quarterY, and columns two and four at threeQuarterY. For 800 x 1200 the first column is
        // a 200 x 300 cell over a 200 x 900 cell, and the second a 200 x 900 cell over a 200 x 300
        // cell.
        layout5.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(quarterX, top), new PointF(quarterX, quarterY)});
        layout5.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, quarterY), new PointF(left, quarterY)});
        layout5.add(new PointF[]{new PointF(quarterX, threeQuarterY), new PointF(halfX, threeQuarterY), new PointF(halfX, top), new PointF(quarterX, top)});
        layout5.add(new PointF[]{new PointF(quarterX, bottom), new PointF(quarterX, threeQuarterY), new PointF(halfX, threeQuarterY), new PointF(halfX, bottom)});
        layout5.add(new PointF[]{new PointF(halfX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, quarterY), new PointF(halfX, quarterY)});
        layout5.add(new PointF[]{new PointF(halfX, quarterY), new PointF(halfX, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, quarterY)});
        layout5.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, threeQuarterY), new PointF(threeQuarterX, threeQuarterY)});
        layout5.add(new PointF[]{new PointF(right, threeQuarterY), new PointF(right, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, threeQuarterY)});
        ArrayList layout6 = CollageLayoutLists.addPointsLayout(layout5, collageLayoutList);
        // Layout 6 is a plain grid of four quarter-width columns by two half-height rows, listed
        // column by column, and which of a column's two cells comes first varies between columns.
        // For 800 x 1200 every cell is 200 x 600.
        layout6.add(new PointF[]{new PointF(left, halfY), new PointF(left, top), new PointF(quarterX, top), new PointF(quarterX, halfY)});
        layout6.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, halfY), new PointF(left, halfY)});
        layout6.add(new PointF[]{new PointF(quarterX, halfY), new PointF(halfX, halfY), new PointF(halfX, top), new PointF(quarterX, top)});
        layout6.add(new PointF[]{new PointF(quarterX, bottom), new PointF(quarterX, halfY), new PointF(halfX, halfY), new PointF(halfX, bottom)});
        layout6.add(new PointF[]{new PointF(halfX, bottom), new PointF(threeQuarterX, bottom), new PointF(threeQuarterX, halfY), new PointF(halfX, halfY)});
        layout6.add(new PointF[]{new PointF(halfX, halfY), new PointF(halfX, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, halfY)});
        layout6.add(new PointF[]{new PointF(threeQuarterX, bottom), new PointF(right, bottom), new PointF(right, halfY), new PointF(threeQuarterX, halfY)});
        layout6.add(new PointF[]{new PointF(right, halfY), new PointF(right, top), new PointF(threeQuarterX, top), new PointF(threeQuarterX, halfY)});
        ArrayList layout7 = CollageLayoutLists.addPointsLayout(layout6, collageLayoutList);
        // Layout 7 cuts the width at wideX, about 466.67 for w = 800, and at narrowX, about
        // 233.33, which is close to half of wideX. The left part has one cell from 0 to halfY
        // above a two-by-two block cut at narrowX and threeQuarterY. The right part is three rows
        // cut at thirdY and twoThirdsY.
        float wideX = 0.5833333f * w;
        layout7.add(new PointF[]{new PointF(left, halfY), new PointF(left, top), new PointF(wideX, top), new PointF(wideX, halfY)});
        float narrowX = 0.2916667f * w;
        layout7.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(narrowX, halfY), new PointF(narrowX, threeQuarterY)});
        layout7.add(new PointF[]{new PointF(narrowX, threeQuarterY), new PointF(narrowX, halfY), new PointF(wideX, halfY), new PointF(wideX, threeQuarterY)});
        layout7.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(narrowX, threeQuarterY), new PointF(narrowX, bottom)});
        layout7.add(new PointF[]{new PointF(narrowX, bottom), new PointF(narrowX, threeQuarterY), new PointF(wideX, threeQuarterY), new PointF(wideX, bottom)});
        layout7.add(new PointF[]{new PointF(wideX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(wideX, thirdY)});
        layout7.add(new PointF[]{new PointF(right, thirdY), new PointF(wideX, thirdY), new PointF(wideX, twoThirdsY), new PointF(right, twoThirdsY)});
        layout7.add(new PointF[]{new PointF(wideX, bottom), new PointF(wideX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        ArrayList layout8 = CollageLayoutLists.addPointsLayout(layout7, collageLayoutList);
        // Layout 8 keeps layout 7's three-row right part but rearranges the left part. It has two
        // cells cut at narrowX between 0 and quarterY, two more between quarterY and wideY, and
        // one full-width cell from wideY down. For 800 x 1200, wideY is about 700, so that last
        // cell is about 466.67 x 500.
        layout8.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(narrowX, top), new PointF(narrowX, quarterY)});
        layout8.add(new PointF[]{new PointF(narrowX, quarterY), new PointF(narrowX, top), new PointF(wideX, top), new PointF(wideX, quarterY)});
        layout8.add(new PointF[]{new PointF(wideX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(wideX, thirdY)});
        layout8.add(new PointF[]{new PointF(right, thirdY), new PointF(wideX, thirdY), new PointF(wideX, twoThirdsY), new PointF(right, twoThirdsY)});
        layout8.add(new PointF[]{new PointF(wideX, bottom), new PointF(wideX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        float wideY = 0.5833333f * h;
        layout8.add(new PointF[]{new PointF(left, bottom), new PointF(left, wideY), new PointF(wideX, wideY), new PointF(wideX, bottom)});
        layout8.add(new PointF[]{new PointF(narrowX, quarterY), new PointF(narrowX, wideY), new PointF(left, wideY), new PointF(left, quarterY)});
        layout8.add(new PointF[]{new PointF(narrowX, wideY), new PointF(narrowX, quarterY), new PointF(wideX, quarterY), new PointF(wideX, wideY)});
        ArrayList layout9 = CollageLayoutLists.addPointsLayout(layout8, collageLayoutList);
        // Layout 9 gives the strip from twoThirdsX to right four quarter-height rows. The wider
        // left part has two cells cut at thirdX between 0 and quarterY, then one cell from
        // quarterY to twoThirdsY and one from twoThirdsY down; for h = 1200 these are about 500
        // and 400 tall. Its two large cells come last in the list.
        layout9.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        layout9.add(new PointF[]{new PointF(right, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, halfY), new PointF(right, halfY)});
        layout9.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, halfY), new PointF(right, halfY), new PointF(right, threeQuarterY)});
        layout9.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, threeQuarterY)});
        layout9.add(new PointF[]{new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top)});
        layout9.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        layout9.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, bottom)});
        layout9.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, twoThirdsY)});
        ArrayList layout10 = CollageLayoutLists.addPointsLayout(layout9, collageLayoutList);
        // Layout 10 has two rows of three thirds-wide cells, one from 0 to quarterY and one from
        // quarterY to halfY. Below them, the lower half is cut at twoThirdsX; for 800 x 1200 that
        // pair is about 533.33 x 600 and 266.67 x 600.
        layout10.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        layout10.add(new PointF[]{new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top)});
        layout10.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        layout10.add(new PointF[]{new PointF(left, halfY), new PointF(left, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, halfY)});
        layout10.add(new PointF[]{new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, halfY)});
        layout10.add(new PointF[]{new PointF(right, halfY), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY), new PointF(twoThirdsX, halfY)});
        layout10.add(new PointF[]{new PointF(left, bottom), new PointF(left, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, bottom)});
        layout10.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, halfY), new PointF(twoThirdsX, halfY)});
        ArrayList layout11 = CollageLayoutLists.addPointsLayout(layout10, collageLayoutList);
        // Layout 11 is a two-column, four-row grid. The left half is listed from the y = 0 edge
        // down, then the right half the same way, so indexes i and i + 4 sit side by side. Each
        // cell is 400 x 300 for 800 x 1200.
        layout11.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(halfX, top), new PointF(halfX, quarterY)});
        layout11.add(new PointF[]{new PointF(left, halfY), new PointF(left, quarterY), new PointF(halfX, quarterY), new PointF(halfX, halfY)});
        layout11.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(halfX, halfY), new PointF(halfX, threeQuarterY)});
        layout11.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(halfX, threeQuarterY), new PointF(halfX, bottom)});
        layout11.add(new PointF[]{new PointF(halfX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(halfX, quarterY)});
        layout11.add(new PointF[]{new PointF(halfX, halfY), new PointF(halfX, quarterY), new PointF(right, quarterY), new PointF(right, halfY)});
        layout11.add(new PointF[]{new PointF(halfX, threeQuarterY), new PointF(halfX, halfY), new PointF(right, halfY), new PointF(right, threeQuarterY)});
        layout11.add(new PointF[]{new PointF(halfX, bottom), new PointF(halfX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        ArrayList layout12 = CollageLayoutLists.addPointsLayout(layout11, collageLayoutList);
        // Layout 12 keeps layout 11's top four cells, a two-by-two grid from 0 to halfY. It cuts
        // the third quarter-height row at twoThirdsX and the fourth at thirdX, so the narrow cell
        // switches sides between those rows. The fourth-row cells are added before the third-row
        // ones.
        layout12.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(halfX, top), new PointF(halfX, quarterY)});
        layout12.add(new PointF[]{new PointF(left, halfY), new PointF(left, quarterY), new PointF(halfX, quarterY), new PointF(halfX, halfY)});
        layout12.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        layout12.add(new PointF[]{new PointF(halfX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(halfX, quarterY)});
        layout12.add(new PointF[]{new PointF(halfX, halfY), new PointF(halfX, quarterY), new PointF(right, quarterY), new PointF(right, halfY)});
        layout12.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        layout12.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, threeQuarterY)});
        layout12.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, halfY), new PointF(right, halfY), new PointF(right, threeQuarterY)});
        ArrayList layout13 = CollageLayoutLists.addPointsLayout(layout12, collageLayoutList);
        // Layout 13 is four quarter-height rows, each cut in two, with the cut alternating: rows
        // one and three at twoThirdsX, rows two and four at thirdX. The top row is added last, so
        // cell indexes do not follow position from the y = 0 edge downward.
        layout13.add(new PointF[]{new PointF(left, halfY), new PointF(left, quarterY), new PointF(thirdX, quarterY), new PointF(thirdX, halfY)});
        layout13.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        layout13.add(new PointF[]{new PointF(thirdX, halfY), new PointF(thirdX, quarterY), new PointF(right, quarterY), new PointF(right, halfY)});
        layout13.add(new PointF[]{new PointF(thirdX, bottom), new PointF(thirdX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        layout13.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(twoThirdsX, halfY), new PointF(twoThirdsX, threeQuarterY)});
        layout13.add(new PointF[]{new PointF(twoThirdsX, threeQuarterY), new PointF(twoThirdsX, halfY), new PointF(right, halfY), new PointF(right, threeQuarterY)});
        layout13.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        layout13.add(new PointF[]{new PointF(right, quarterY), new PointF(right, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        ArrayList layout14 = CollageLayoutLists.addPointsLayout(layout13, collageLayoutList);
        // Layout 14 places three thirds-wide cells between 0 and quarterY, then two full-width
        // strips from quarterY to halfY and from halfY to threeQuarterY, then three thirds-wide
        // cells in the last quarter. For 800 x 1200, each strip is 800 x 300 and each small cell
        // about 266.67 x 300.
        layout14.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, quarterY)});
        layout14.add(new PointF[]{new PointF(thirdX, quarterY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, quarterY)});
        layout14.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, quarterY), new PointF(twoThirdsX, quarterY)});
        layout14.add(new PointF[]{new PointF(left, halfY), new PointF(left, quarterY), new PointF(right, quarterY), new PointF(right, halfY)});
        layout14.add(new PointF[]{new PointF(left, threeQuarterY), new PointF(left, halfY), new PointF(right, halfY), new PointF(right, threeQuarterY)});
        layout14.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuarterY), new PointF(thirdX, threeQuarterY), new PointF(thirdX, bottom)});
        layout14.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, threeQuarterY), new PointF(thirdX, threeQuarterY)});
        layout14.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, threeQuarterY), new PointF(right, threeQuarterY), new PointF(right, bottom)});
        ArrayList layout15 = CollageLayoutLists.addPointsLayout(layout14, collageLayoutList);
        // Layout 15 shares layout 2's first and last rows of three cells, but cuts the middle band
        // at thirdX instead of halfX. This gives a narrow cell on the left and a wide one on the
        // right, and the narrow left cell is added last.
        layout15.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        layout15.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        layout15.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        layout15.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        layout15.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        layout15.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        layout15.add(new PointF[]{new PointF(thirdX, twoThirdsY), new PointF(thirdX, thirdY), new PointF(right, thirdY), new PointF(right, twoThirdsY)});
        layout15.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(thirdX, thirdY), new PointF(thirdX, twoThirdsY)});
        ArrayList layout16 = CollageLayoutLists.addPointsLayout(layout15, collageLayoutList);
        // Layout 16 repeats layout 15's outer rows and reverses the middle band by cutting it at
        // twoThirdsX, so the wide cell sits on the left. For 800 x 1200 the middle pair is about
        // 533.33 x 400 and 266.67 x 400.
        layout16.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY)});
        layout16.add(new PointF[]{new PointF(thirdX, thirdY), new PointF(thirdX, top), new PointF(twoThirdsX, top), new PointF(twoThirdsX, thirdY)});
        layout16.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        layout16.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, bottom)});
        layout16.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        layout16.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        layout16.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(left, thirdY), new PointF(twoThirdsX, thirdY), new PointF(twoThirdsX, twoThirdsY)});
        layout16.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        // No block follows the last one, so it is wrapped and appended here rather than through
        // CollageLayoutLists.addPointsLayout. collageLayoutList ends with sixteen entries in block order, so
        // reordering blocks changes which index holds which layout.
        collageLayoutList.add(new CollageLayout(layout16));
    }
}
