package com.evbenex.saturation;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Live saturation preview for a SaturationView: as the map function it turns a slider value (0
 * grey to 1 unchanged) into a saturation colour filter, and as the value handler it puts that
 * filter on the view.
 */
final class ViewRefresher implements Function<Float, ColorFilter>, Consumer<ColorFilter> {
    private final SaturationView view;

    ViewRefresher(SaturationView view) {
        this.view = view;
    }

    @Override
    public ColorFilter apply(Float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    @Override
    public void accept(ColorFilter colorFilter) {
        view.setColorFilter(colorFilter);
    }
}
