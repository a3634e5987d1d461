package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

/**
 * Draws cell index of a layout through the mask drawable id: only the drawable's opaque part of
 * the cell shows.
 */
public class MaskPair {
    public int index;
    public int id;

    public MaskPair(int index, int id) {
        this.index = index;
        this.id = id;
    }
}
