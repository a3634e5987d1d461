package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage layout: a polygon per cell (corner points in pixels), the cells drawn through a
 * mask drawable (maskPairList) or a vector mask (maskPairListSvg), whether the cell outlines are
 * drawn (useLine), and the cell drawn over the others (setClearIndex).
 */
public class CollageLayout {
    public ArrayList<PointF[]> shapeList;
    public List<MaskPair> maskPairList = new ArrayList<>();
    public List<MaskPairSvg> maskPairListSvg = new ArrayList<>();
    public boolean useLine = true;
    /** -1 while no cell lies over the others. */
    private int clearIndex = -1;

    public CollageLayout(ArrayList<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }

    /**
     * The cell at index overlaps the others: its area is cleared and it is drawn last, on top.
     */
    public void setClearIndex(int index) {
        this.clearIndex = index;
    }

    public int getClearIndex() {
        return clearIndex;
    }
}
