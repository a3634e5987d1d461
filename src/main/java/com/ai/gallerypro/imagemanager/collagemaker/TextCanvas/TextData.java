package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

/**
 * A text item of the collage's text canvas, as SingleTap hands it on.
 */
public class TextData {
}
