/*
 * Tracks growth by multiplying factors into a value clamped to [1, 2], reporting the growth above
 * 1.
 */
package com.ai.gallerypro.imagemanager.scale;

public class ScaleUp implements Scale {

    private float scale;

    public ScaleUp() {
        scale = 1;
    }

    @Override
    public int getType() {
        return TYPE_SCALE_UP;
    }

    @Override
    public float getScale() {
        // The clamp keeps this in [0, 1], e.g. 1.5 times 1.5 is 2.25, clamped to 2, giving 1.
        return scale - 1;
    }

    @Override
    public void updateScale(float scale) {
        this.scale *= scale;
        if (this.scale > 2) this.scale = 2;
        if (this.scale < 1) this.scale = 1;
    }

    @Override
    public String toString() {
        return "{ scale: up, scale: " + scale + " }";
    }

}
