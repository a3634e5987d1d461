/*
 * Defines a scale direction that reports its type, a progress value, and folds successive
 * multiplicative factors into that value.
 */
package com.ai.gallerypro.imagemanager.scale;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Scale {

    int TYPE_SCALE_UP = 1;
    int TYPE_SCALE_DOWN = 0;

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {}

    @Type int getType();

    float getScale();

    void updateScale(float scale);

}
