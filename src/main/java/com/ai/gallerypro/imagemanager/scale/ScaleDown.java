/*
 * Tracks shrinking: factors multiply into mScale, which is capped at 1, and progress is reported
 * as the shrinkage so far.
 */
package com.ai.gallerypro.imagemanager.scale;

public class ScaleDown implements Scale {

    private float mScale;

    public ScaleDown() {
        mScale = 1f;
    }

    @Override
    public int getType() {
        return TYPE_SCALE_DOWN;
    }

    @Override
    public float getScale() {
        // Progress grows as mScale falls, e.g. factors 0.8 then 0.8 give mScale 0.64, reported as
        // 0.36.
        return 1 - mScale;
    }

    @Override
    public void updateScale(float scale) {
        mScale *= scale;
        if (mScale > 1) mScale = 1f;
    }

    @Override
    public String toString() {
        return "{ scale: down, scale: " + mScale + " }";
    }

}
