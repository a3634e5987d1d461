/*
 * An immutable set of four edge insets with value equality, so insets with the same numbers
 * compare equal and hash alike. ZERO is a shared all-zero instance.
 */
package graphics;

/**
 * Insets from the left, top, right and bottom edges, in pixels.
 */
public final class InsetValues {
    public static final InsetValues ZERO = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also turns away null.
        if (!(o instanceof InsetValues)) {
            return false;
        }
        InsetValues other = (InsetValues) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Edges are mixed in a fixed order with factor 31, so (1,0,0,0) hashes to 29791 and
        // (0,0,0,1) to 1.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
