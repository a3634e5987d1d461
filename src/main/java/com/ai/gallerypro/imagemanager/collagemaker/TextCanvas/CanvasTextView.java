package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

import android.content.Context;
import android.view.View;

/**
 * The view that draws a text item on the collage's text canvas, as ViewSelectedListener hands it on.
 */
public class CanvasTextView extends View {

    public CanvasTextView(Context context) {
        super(context);
    }
}
