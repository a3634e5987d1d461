package com.evbenex.saturation;

public abstract class SaturationAttrs {
    // Attribute resource ids
    public static final int[] ATTR_IDS = {
            2130969191,
            2130969195,
            2130969401,
            2130969405,
            2130969412,
            2130969416};
}
