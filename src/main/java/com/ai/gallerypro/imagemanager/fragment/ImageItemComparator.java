/*
 * Orders ImageItem objects for sorting by delegating to PhotoFragment: kind 0 uses
 * compareMonthWise and any other kind uses compareDateWise, so both arguments must be ImageItem or
 * the cast fails.
 */
package com.ai.gallerypro.imagemanager.fragment;

import com.ai.gallerypro.imagemanager.model.ImageItem;

import java.util.Comparator;

public final class ImageItemComparator implements Comparator {
    public final int kind;

    public ImageItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                return PhotoFragment.compareMonthWise((ImageItem) o1, (ImageItem) o2);
            default:
                return PhotoFragment.compareDateWise((ImageItem) o1, (ImageItem) o2);
        }
    }
}
