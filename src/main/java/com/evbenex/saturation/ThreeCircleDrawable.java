/*
 * Supplies the per-circle scale factors, all starting at 1, that the base draw reads.
 */
package com.evbenex.saturation;

public final class ThreeCircleDrawable extends CircleIndicatorDrawable {
    public final float[] scales = {1f, 1f, 1f};
}
