/*
 * Builds a fixed set of four-cell collage layouts, each cell an outline of PointF vertices given
 * as fractions of the Width and Height passed in. The constructor fills one ArrayList of PointF[]
 * outlines at a time. Each filled group goes to CollageLayoutLists.addPointsLayout along with the
 * shared collageLayoutList, and the next group is written into the list that call returns. The
 * calls must stay in this order, because each group is built on the previous call's return value.
 * All vertices are computed once, at construction, so a different size needs a new instance.
 */
package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import helper.CollageLayoutLists;

import android.graphics.PointF;

import java.util.ArrayList;

public class Collage4 extends Collage {
    /**
     * Every group in the constructor adds exactly four outlines, so this matches the number of
     * cells per layout built here. It is static and not final, so all Collage4 instances share it
     * and outside code can reassign it.
     */
    public static int shapeCount = 4;

    /**
     * Each PointF[] is one cell outline in the order it is added. The last group is wrapped
     * directly at the end instead of going through addPointsLayout.
     */
    public Collage4(int Width, int Height) {
        // Must be assigned before the first addPointsLayout call, because every call below is handed this
        // same list.
        this.collageLayoutList = new ArrayList();
        // Holds the first group only. Each later group is added to the list returned by the
        // previous addPointsLayout call, so line2 through line18 each carry one group.
        ArrayList line = new ArrayList();
        // f is Width as a float; for example, Width 1080 gives f = 1080.0 and 0.3333333f * f ≈
        // 360. A zero Width or Height collapses every cell to a line.
        float f = (float) Width;
        // f2 scales every y fraction the way f scales every x fraction, so each vertex is (fx *
        // Width, fy * Height) and the same outlines stretch to any aspect ratio.
        float f2 = (float) Height;
        // A 2x2 grid of quadrants split at x = 0.5W and y = 0.5H. With 1080 by 1920 the shared
        // corner is (540, 960). The order is: y = 0 half on the x = 0 side, then y = H half on the
        // x = 0 side, then the same two halves on the x = W side.
        line.add(new PointF[]{new PointF(0.0F * f, 0.5F * f2), new PointF(0.5F * f, 0.5F * f2), new PointF(f * 0.5F, 0.0F * f2), new PointF(0.0F * f, 0.0F * f2)});
        line.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.5F * f, 1.0F * f2), new PointF(f * 0.5F, 0.5F * f2), new PointF(0.0F * f, 0.5F * f2)});
        line.add(new PointF[]{new PointF(0.5F * f, 0.5F * f2), new PointF(1.0F * f, 0.5F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(f * 0.5F, 0.0F * f2)});
        line.add(new PointF[]{new PointF(0.5F * f, 1.0F * f2), new PointF(f * 0.5F, 0.5F * f2), new PointF(1.0F * f, f2 * 0.5F), new PointF(1.0F * f, f2 * 1.0F)});
        // The filled group and collageLayoutList are passed together, and the next group is added
        // to the list this call returns; every later call repeats this hand-off.
        ArrayList line2 = CollageLayoutLists.addPointsLayout(line, collageLayoutList);

        //vertical
        line2.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.25F * f, 1.0F * f2), new PointF(0.25F * f, 0.0F * f2), new PointF(0.0F * f, 0.0F * f2)});
        // Together with the outline above, these form four full-height strips, each a quarter of
        // Width wide. With Width 1080 the strip edges fall at 270, 540 and 810.
        line2.add(new PointF[]{new PointF(0.25F * f, 1.0F * f2), new PointF(0.5F * f, 1.0F * f2), new PointF(0.5F * f, 0.0F * f2), new PointF(0.25F * f, 0.0F * f2)});
        line2.add(new PointF[]{new PointF(0.5F * f, 1.0F * f2), new PointF(0.75F * f, 1.0F * f2), new PointF(0.75F * f, 0.0F * f2), new PointF(0.5F * f, 0.0F * f2)});
        line2.add(new PointF[]{new PointF(0.75F * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(0.75F * f, 0.0F * f2)});
        ArrayList line3 = CollageLayoutLists.addPointsLayout(line2, collageLayoutList);
        // End vertical

        //Diagonal
        line3.add(new PointF[]{new PointF(0.0F, 1.0F * f2), new PointF(0F * f, 0.3333333f * f2), new PointF(0.5F * f, 0.5F * f2), new PointF(0.3333333f * f, 1.0F * f2)});
        // A pinwheel in which all four outlines share the vertex (0.5W, 0.5H), each reaching the
        // edges at one-third or two-thirds points. With Width 900, the cut on the y = H edge lands
        // at x 300 and the cut on the y = 0 edge at x 600.
        line3.add(new PointF[]{new PointF(0.3333333f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.5F * f, 0.5F * f2)});
        line3.add(new PointF[]{new PointF(0.5F * f, 0.5F * f2), new PointF(0.6666667f * f, 0.0F * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.0F * f, 0.3333333f * f2)});
        line3.add(new PointF[]{new PointF(0.6666667f * f, 0.0F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(1.0F * f, 0.66667f * f2), new PointF(0.5F * f, 0.5F * f2)});
        ArrayList line4 = CollageLayoutLists.addPointsLayout(line3, collageLayoutList);
        // End Diagonal

        //Right Diagonal
        line4.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0F * f, 0.6666667f * f2), new PointF(0.5111083f * f, 0.5333334f * f2), new PointF(0.6666667f * f, 1.0F * f2)});
        // Both inner points lie on the line from (W/3, 0) to (2W/3, H), where x = W/3 + y * W /
        // (3H). At y = 0.5333334H this gives 0.3333 + 0.1778 = 0.5111 of Width, and at y =
        // 0.4666667H it gives 0.4889. On the x = 0 side the cells are split from (0, 2H/3) to the
        // first point, and on the x = W side from (W, H/3) to the second.
        line4.add(new PointF[]{new PointF(0.5111083f * f, 0.5333334f * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.0F * f, 0.6666667f * f2)});
        line4.add(new PointF[]{new PointF(0.6666667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.3333333f * f2), new PointF(0.4888892f * f, 0.4666667f * f2)});
        line4.add(new PointF[]{new PointF(1.0F * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.4888892f * f, 0.4666667f * f2), new PointF(1.0F * f, 0.3333333f * f2)});
        ArrayList line5 = CollageLayoutLists.addPointsLayout(line4, collageLayoutList);
        // End Right Diagonal

        //started from Left Bottom Diagonal

        line5.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.6666667f * f, 1.0F * f2)});
        line5.add(new PointF[]{new PointF(0.6666667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.5555558f * f, 0.6666667f * f2)});
        line5.add(new PointF[]{new PointF(f * 1.0F, f2 * 0.6666667f), new PointF(1.0F * f, 0.3333333f * f2), new PointF(0.4444417f * f, 0.3333333f * f2), new PointF(0.5555558f * f, 0.6666667f * f2)});
        line5.add(new PointF[]{new PointF(1.0F * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.4444417f * f, 0.3333333f * f2), new PointF(1.0F * f, 0.3333333f * f2)});
        ArrayList line6 = CollageLayoutLists.addPointsLayout(line5, collageLayoutList);
        // End Left Bottom Diagonal

        //Center

        line6.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.0F * f, 0.625F * f2), new PointF(0.375F * f, 0.625F * f2), new PointF(0.375F * f, 1.0F * f2)});
        line6.add(new PointF[]{new PointF(f * 1.0F, 0.0F * f2), new PointF(0.625F * f, 0.0F * f2), new PointF(0.625F * f, 0.375F * f2), new PointF(1.0F * f, 0.375F * f2)});
        line6.add(new PointF[]{new PointF(0.0F * f, 0.0F * f2), new PointF(0.0F * f, 0.625F * f2), new PointF(0.375F * f, 0.625F * f2), new PointF(0.625F * f, 0.375F * f2), new PointF(0.625F * f, 0.0F * f2)});
        line6.add(new PointF[]{new PointF(f * 1.0F, 0.375F * f2), new PointF(0.625F * f, 0.375F * f2), new PointF(0.375F * f, 0.625F * f2), new PointF(0.375F * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2)});
        ArrayList line7 = CollageLayoutLists.addPointsLayout(line6, collageLayoutList);
        // End Center


        // Center Reverse

        line7.add(new PointF[]{new PointF(0.0F * f, 0.375F * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.375F * f, 0.0F * f2), new PointF(0.375F * f, 0.375F * f2)});
        line7.add(new PointF[]{new PointF(f * 1.0F, 1.0F * f2), new PointF(0.625F * f, 1.0F * f2), new PointF(0.625F * f, 0.625F * f2), new PointF(1.0F * f, 0.625F * f2)});
        line7.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.0F * f, 0.375F * f2), new PointF(0.375F * f, 0.375F * f2), new PointF(0.625F * f, 0.625F * f2), new PointF(0.625F * f, 1.0F * f2)});
        line7.add(new PointF[]{new PointF(f * 1.0F, 0.0F * f2), new PointF(1.0F * f, 0.625F * f2), new PointF(0.625F * f, 0.625F * f2), new PointF(0.375F * f, 0.375F * f2), new PointF(0.375F * f, 0.0F * f2)});
        ArrayList line8 = CollageLayoutLists.addPointsLayout(line7, collageLayoutList);
        // End Center Reverse

        line8.add(new PointF[]{new PointF(0F * f, 0.3333333f * f2), new PointF(0.5f * f, 0.3333333f * f2), new PointF(0.5f * f, 0.0F * f2), new PointF(0F * f, 0.0F * f2)});
        line8.add(new PointF[]{new PointF(0f * f, 1.0F * f2), new PointF(0.5f * f, 1.0F * f2), new PointF(0.5f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2)});
        line8.add(new PointF[]{new PointF(0.5f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667F * f2), new PointF(0.5f * f, 0.6666667F * f2)});
        line8.add(new PointF[]{new PointF(1.0F * f, 0.6666667F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(0.5f * f, 0.0F * f2), new PointF(0.5f * f, 0.6666667F * f2)});
        ArrayList line9 = CollageLayoutLists.addPointsLayout(line8, collageLayoutList);

        // A horizontal cut at 0.4583333H. Below it the band is split at 0.5416667W, and above it
        // at 0.4166667W, so the two vertical cuts are offset. With Width 1200 they land at 650 and
        // 500.
        line9.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.5416667f * f, 1.0F * f2), new PointF(0.5416667f * f, 0.4583333f * f2), new PointF(0.0F * f, 0.4583333f * f2)});
        line9.add(new PointF[]{new PointF(0.5416667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.4583333f * f2), new PointF(0.5416667f * f, 0.4583333f * f2)});
        line9.add(new PointF[]{new PointF(0.0F * f, 0.4583333f * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.4166667f * f, 0.0F * f2), new PointF(0.4166667f * f, 0.4583333f * f2)});
        line9.add(new PointF[]{new PointF(1.0F * f, 0.4583333f * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(0.4166667f * f, 0.0F * f2), new PointF(0.4166667f * f, 0.4583333f * f2)});
        ArrayList line10 = CollageLayoutLists.addPointsLayout(line9, collageLayoutList);


        //T Square
        line10.add(new PointF[]{new PointF(0F * f, 0.58333334f * f2), new PointF(0f * f, 0.0F * f2), new PointF(1.0F * f, 0F * f2), new PointF(1.0F * f, 0.58333334f * f2)});
        line10.add(new PointF[]{new PointF(0F * f, 1.0F * f2), new PointF(0f * f, 0.58333334f * f2), new PointF(0.3333333f * f, 0.58333334f * f2), new PointF(0.3333333f * f, 1.0F * f2)});
        line10.add(new PointF[]{new PointF(0.3333333f * f, 1.0F * f2), new PointF(0.6666667f * f, 1.0F * f2), new PointF(0.6666667f * f, 0.58333334f * f2), new PointF(0.3333333f * f, 0.58333334f * f2)});
        line10.add(new PointF[]{new PointF(0.6666667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.58333334f * f2), new PointF(0.6666667f * f, 0.58333334f * f2)});
        ArrayList line11 = CollageLayoutLists.addPointsLayout(line10, collageLayoutList);
        // End T Square


        //T Square2
        line11.add(new PointF[]{new PointF(0F * f, 0.4166667f * f2), new PointF(0.3333333f * f, 0.4166667f * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0F * f, 0.0F * f2)});
        line11.add(new PointF[]{new PointF(0.3333333f * f, 0.4166667f * f2), new PointF(0.6666667f * f, 0.4166667f * f2), new PointF(0.6666667f * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2)});
        line11.add(new PointF[]{new PointF(0.6666667f * f, 0.4166667f * f2), new PointF(1.0F * f, 0.4166667f * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(0.6666667f * f, 0.0F * f2)});
        line11.add(new PointF[]{new PointF(0F * f, 1.0F * f2), new PointF(0f * f, 0.4166667f * f2), new PointF(1.0F * f, 0.4166667f * f2), new PointF(1.0F * f, 1.0F * f2)});
        ArrayList line12 = CollageLayoutLists.addPointsLayout(line11, collageLayoutList);
        // End T Square2


        line12.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.5833333f * f, 1.0F * f2), new PointF(0.5833333f * f, 0.0F * f2), new PointF(0F * f, 0.0f * f2)});
        line12.add(new PointF[]{new PointF(1.0F * f, 0.3333333f * f2), new PointF(1.0F * f, 0.0f * f2), new PointF(0.5833333f * f, 0.0F * f2), new PointF(0.5833333f * f, 0.3333333f * f2)});
        line12.add(new PointF[]{new PointF(1.0F * f, 0.3333333f * f2), new PointF(0.5833333f * f, 0.3333333f * f2), new PointF(0.5833333f * f, 0.6666667f * f2), new PointF(1.0F * f, 0.6666667f * f2)});
        line12.add(new PointF[]{new PointF(0.5833333f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.5833333f * f, 0.6666667f * f2)});
        ArrayList line13 = CollageLayoutLists.addPointsLayout(line12, collageLayoutList);

        // Mirrors the previous group across x = W/2. The full-height cell starts at 0.4166667W,
        // and the x = 0 column carries the stacked thirds.
        line13.add(new PointF[]{new PointF(0.4166667f * f, 0.0f * f2), new PointF(0.4166667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.0f * f2)});
        line13.add(new PointF[]{new PointF(0F * f, 1.0F * f2), new PointF(0.4166667f * f, 1.0F * f2), new PointF(0.4166667f * f, 0.6666667f * f2), new PointF(0F * f, 0.6666667f * f2)});
        line13.add(new PointF[]{new PointF(0.4166667f * f, 0.6666667f * f2), new PointF(0.4166667f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2), new PointF(0.0F * f, 0.6666667f * f2)});
        line13.add(new PointF[]{new PointF(0.4166667f * f, 0.3333333f * f2), new PointF(0.4166667f * f, 0.0F * f2), new PointF(0F * f, 0.0F * f2), new PointF(0F * f, 0.3333333f * f2)});
        ArrayList line14 = CollageLayoutLists.addPointsLayout(line13, collageLayoutList);

        // Two full cuts, at x = 2W/3 and y = H/3, form an unequal 2x2 grid. With a 900 by 900 area
        // the cuts sit at 600 and 300.
        line14.add(new PointF[]{new PointF(0.6666667f * f, 0.3333333f * f2), new PointF(0.6666667f * f, 0.0F * f2), new PointF(0.0F * f, 0.0F * f2), new PointF(0.0F * f, 0.3333333f * f2)});
        line14.add(new PointF[]{new PointF(0F * f, 1.0F * f2), new PointF(0.6666667f * f, 1.0F * f2), new PointF(0.6666667f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2)});
        line14.add(new PointF[]{new PointF(0.6666667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.3333333f * f2), new PointF(0.6666667f * f, 0.3333333f * f2)});
        line14.add(new PointF[]{new PointF(0.6666667f * f, 0.0F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(1.0F * f, 0.3333333f * f2), new PointF(0.6666667f * f, 0.3333333f * f2)});
        ArrayList line15 = CollageLayoutLists.addPointsLayout(line14, collageLayoutList);

        // The same unequal grid with the cuts moved to x = W/3 and y = 2H/3. With a 900 by 900
        // area they sit at 300 and 600.
        line15.add(new PointF[]{new PointF(0.3333333f * f, 0.6666667f * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0F * f, 0.0F * f2), new PointF(0F * f, 0.6666667f * f2)});
        line15.add(new PointF[]{new PointF(0F * f, 1.0F * f2), new PointF(0.3333333f * f, 1.0F * f2), new PointF(0.3333333f * f, 0.6666667f * f2), new PointF(0F * f, 0.6666667f * f2)});
        line15.add(new PointF[]{new PointF(0.3333333f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.3333333f * f, 0.6666667f * f2)});
        line15.add(new PointF[]{new PointF(0.3333333f * f, 0.0F * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.3333333f * f, 0.6666667f * f2)});
        ArrayList line16 = CollageLayoutLists.addPointsLayout(line15, collageLayoutList);

        // A full-width band from y = 0 to H/3. Below it, a cell spans x = 0 to 2W/3, and the x = W
        // column is split again at 2H/3.
        line16.add(new PointF[]{new PointF(0F * f, 0.3333333f * f2), new PointF(0.0F * f, 0.0f * f2), new PointF(1.0F * f, 0.0f * f2), new PointF(1.0F * f, 0.3333333f * f2)});
        line16.add(new PointF[]{new PointF(0.0F * f, 1.0F * f2), new PointF(0.6666667f * f, 1.0F * f2), new PointF(0.6666667f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2)});
        line16.add(new PointF[]{new PointF(0.6666667f * f, 1.0F * f2), new PointF(1.0F * f, 1.0F * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(0.6666667f * f, 0.6666667f * f2)});
        line16.add(new PointF[]{new PointF(0.6666667f * f, 0.6666667f * f2), new PointF(0.6666667f * f, 0.3333333f * f2), new PointF(1.0F * f, 0.3333333f * f2), new PointF(1.0F * f, 0.6666667f * f2)});
        ArrayList line17 = CollageLayoutLists.addPointsLayout(line16, collageLayoutList);

        // A full-width band from 2H/3 to H. The rest is split at x = W/3, and the narrow x = 0
        // column is split again at H/3.
        line17.add(new PointF[]{new PointF(0F * f, 1.0f * f2), new PointF(0.0F * f, 0.6666667f * f2), new PointF(1.0F * f, 0.6666667f * f2), new PointF(1.0F * f, 1.0F * f2)});
        line17.add(new PointF[]{new PointF(1.0F * f, 0.6666667f * f2), new PointF(1.0F * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.3333333f * f, 0.6666667f * f2)});
        line17.add(new PointF[]{new PointF(0.0F * f, 0.6666667f * f2), new PointF(0.3333333f * f, 0.6666667f * f2), new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2)});
        line17.add(new PointF[]{new PointF(0.0F * f, 0.0F * f2), new PointF(0.3333333f * f, 0.0F * f2), new PointF(0.3333333f * f, 0.3333333f * f2), new PointF(0F * f, 0.3333333f * f2)});
        ArrayList line18 = CollageLayoutLists.addPointsLayout(line17, collageLayoutList);

        // Full-width bands cover 0 to 0.25H and 0.75H to H, and the middle band is halved at x =
        // 0.5W. With Height 2000 the bands end at 500 and start at 1500.
        line18.add(new PointF[]{new PointF(0F * f, 1.0f * f2), new PointF(0.0F * f, 0.75f * f2), new PointF(1.0F * f, 0.75F * f2), new PointF(1.0F * f, 1.0F * f2)});
        line18.add(new PointF[]{new PointF(0F * f, 0.25f * f2), new PointF(0.0F * f, 0.0f * f2), new PointF(1.0F * f, 0f * f2), new PointF(1.0F * f, 0.25F * f2)});
        line18.add(new PointF[]{new PointF(0F * f, 0.75f * f2), new PointF(0.0F * f, 0.25f * f2), new PointF(0.5F * f, 0.25F * f2), new PointF(0.5F * f, 0.75F * f2)});
        line18.add(new PointF[]{new PointF(0.5F * f, 0.75f * f2), new PointF(0.5F * f, 0.25F * f2), new PointF(1.0F * f, 0.25F * f2), new PointF(1.0F * f, 0.75F * f2)});


        // The final group becomes a layout here directly. A new layout added after it would pass
        // line18 to addPointsLayout and fill the returned list before this call.
        collageLayoutList.add(new CollageLayout(line18));
    }


}
