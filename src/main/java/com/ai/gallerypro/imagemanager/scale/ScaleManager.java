/*
 * Routes scale factors into one Scale at a time and notifies the listener after each update. The
 * first onScale call only picks the direction and does not apply its factor or notify. Later calls
 * update that Scale until reset() clears it for the next choice.
 */
package com.ai.gallerypro.imagemanager.scale;

public class ScaleManager {

    public interface OnScaleChangedListener {
        void onScaleChanged(Scale scale);
    }

    private Scale scale;
    private OnScaleChangedListener listener;

    public ScaleManager(OnScaleChangedListener listener) {
        this.listener = listener;
    }

    private Scale getScale(float scale) {
        if (scale > 1) return new ScaleUp();
        if (scale < 1) return new ScaleDown();
        // A factor of exactly 1 keeps the current value, so before any choice it stays null and
        // the next call decides again.
        return this.scale;
    }

    private boolean isScaling() {
        return scale != null;
    }

    public void onScale(float scale) {
        if (this.isScaling()) {
            this.scale.updateScale(scale);
            listener.onScaleChanged(this.scale);
        } else {
            this.scale = getScale(scale);
        }
    }

    public void reset() {
        this.scale = null;
    }

}
