/*
 * Callback that is handed the CanvasTextView to treat as selected.
 */
package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

public interface ViewSelectedListener {
	public void setSelectedView(CanvasTextView view);
}
