/*
 * Groups six custom attribute resource ids, for indicator colour, name and size limits, into one
 * array.
 */
package com.evbenex.saturation;

import com.ai.gallerypro.imagemanager.R;

public abstract class SaturationAttrs {
    // Attribute resource ids
    public static final int[] ATTR_IDS = {
            R.attr.indicatorColor,
            R.attr.indicatorName,
            R.attr.maxHeight,
            R.attr.maxWidth,
            R.attr.minHeight,
            R.attr.minWidth};
}
