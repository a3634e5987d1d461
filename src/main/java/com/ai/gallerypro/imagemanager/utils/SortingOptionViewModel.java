package com.ai.gallerypro.imagemanager.utils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the photo sort option ("date" or "month") chosen in the date view sheet, shared through
 * the activity.
 */
public class SortingOptionViewModel extends ViewModel {
    private final MutableLiveData<String> sortingOption = new MutableLiveData<>();

    public void setSortingOption(String option) {
        sortingOption.setValue(option);
    }
}
