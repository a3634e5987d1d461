package util;

import android.graphics.PointF;

import java.util.Comparator;

/**
 * Orders curve points by ascending x (ToneCurveFilter sorts its control points with it).
 */
public final class PointXComparator implements Comparator<PointF> {
    public final int kind;
    public final Object owner;

    public PointXComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(PointF a, PointF b) {
        return Float.compare(a.x, b.x);
    }
}
