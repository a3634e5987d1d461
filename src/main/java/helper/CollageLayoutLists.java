package helper;

import android.graphics.PointF;

import com.ai.gallerypro.imagemanager.collagemaker.PoinList.CollageLayout;

import java.util.ArrayList;

/**
 * Appends a finished layout to a template's collageLayoutList and hands back a fresh list for the
 * next layout's cells.
 */
public class CollageLayoutLists {

    /** Wraps the cells in a CollageLayout and appends it. */
    public static ArrayList<PointF[]> addPointsLayout(ArrayList<PointF[]> points, ArrayList<CollageLayout> layouts) {
        return addLayout(layouts, new CollageLayout(points));
    }

    /** Appends a layout already built, with its masks, clear index or line setting. */
    public static ArrayList<PointF[]> addLayout(ArrayList<CollageLayout> layouts, CollageLayout layout) {
        layouts.add(layout);
        return new ArrayList<>();
    }
}
