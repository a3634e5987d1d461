package com.ai.gallerypro.imagemanager.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ai.gallerypro.imagemanager.fragment.PhotoGalleryFragment;

/**
 * Opens the collage maker: the image picker PhotoGalleryFragment in a container of the activity.
 */
public class Customcollagehelper {
    private static final String DEFAULT_TAG = "PhotoGalleryFragment";

    /**
     * Shows the PhotoGalleryFragment already held under tag (null: "PhotoGalleryFragment"), or
     * adds a new one with arguments (may be null) to containerId, and returns it. allowStateLoss
     * commits even after the activity saved its state. The commit runs later, so the fragment's
     * view does not exist yet when this returns.
     */
    public static PhotoGalleryFragment showOrAddGalleryFragment(FragmentActivity activity, int containerId, Bundle arguments, boolean allowStateLoss, String tag) {
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PhotoGalleryFragment galleryFragment;
        if (existing instanceof PhotoGalleryFragment) {
            galleryFragment = (PhotoGalleryFragment) existing;
            transaction.show(galleryFragment);
        } else {
            galleryFragment = new PhotoGalleryFragment();
            galleryFragment.setArguments(arguments);
            transaction.add(containerId, galleryFragment, tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        return galleryFragment;
    }
}
