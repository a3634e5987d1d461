/*
 * Callback that reports the int index of a selected item.
 */
package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

public interface OnItemSelected {
   public void itemSelected(int index);
}
