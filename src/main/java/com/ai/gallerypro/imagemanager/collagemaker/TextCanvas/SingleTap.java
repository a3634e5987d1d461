/*
 * Callback that receives the TextData passed with a single tap.
 */
package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

public interface SingleTap {
     void onSingleTap(TextData textData);
}
