package com.ai.gallerypro.imagemanager.collagemaker.PoinList;

import java.util.ArrayList;

/**
 * Base of the collage templates: a subclass fills collageLayoutList with its layouts, each a
 * CollageLayout of shapeCount cells for the size it is given.
 */
public class Collage {
    public ArrayList<CollageLayout> collageLayoutList;

    /**
     * The templates for count images at width by height, or null when no template has that many
     * cells (only 4, 5, 6, 8 and 10 have one).
     */
    public static Collage createCollage(int count, int width, int height) {
        switch (count) {
            case 4:
                return new Collage4(width, height);
            case 5:
                return new Collage5(width, height);
            case 6:
                return new Collage6(width, height);
            case 8:
                return new Collage8(width, height);
            case 10:
                return new Collage10(width, height);
            default:
                return null;
        }
    }
}
