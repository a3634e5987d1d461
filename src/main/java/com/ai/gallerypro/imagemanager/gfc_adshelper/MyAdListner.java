/*
 * Declares the three callbacks a caller receives about an ad's outcome.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper;

public interface MyAdListner {
    void onAdFailedToLoad();
    void onAdclosed();
    void onNoNeedToShow();
}
