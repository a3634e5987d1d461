package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

/**
 * Draws cell index of a layout through vector mask number id, a shape fitted to the cell's
 * bounds (0: the oval inscribed in them).
 */
public class MaskPairSvg {
    public int index;
    public int id;

    public MaskPairSvg(int index, int id) {
        this.index = index;
        this.id = id;
    }
}
