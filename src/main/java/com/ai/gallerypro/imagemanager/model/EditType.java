package com.ai.gallerypro.imagemanager.model;

/**
 * The editor's tools, in the order EditPhotoFragment lists them.
 */
public enum EditType {
    Filter,
    Rotate,
    Crop,
    Saturation,
    Brightness
}
