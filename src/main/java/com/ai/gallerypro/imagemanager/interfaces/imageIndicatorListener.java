package com.ai.gallerypro.imagemanager.interfaces;

/**
 * Told which thumbnail of a viewer's strip was tapped.
 */
public interface imageIndicatorListener {
    void onImageIndicatorClicked(int position);
}
