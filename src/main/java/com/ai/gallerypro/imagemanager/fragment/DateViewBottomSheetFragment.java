/*
 * Shows a bottom sheet where the user picks a date or month grouping and reports the choice when
 * Done is tapped. The host must implement DateViewListener (enforced in onAttach), and the
 * activity-scoped SortingOptionViewModel is fetched in onCreate before the view exists.
 * onCreateView restores the radio state from the "selected_option" preference. The Done handler
 * then saves the choice under "sort_type" and "selected_option", notifies the listener and the
 * ViewModel, and dismisses the sheet.
 */
package com.ai.gallerypro.imagemanager.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.utils.SortingOptionViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import android.preference.PreferenceManager;

public class DateViewBottomSheetFragment extends BottomSheetDialogFragment {

    // Define interface for communication with the host activity
    public interface DateViewListener {
        /**
         * Called from the Done handler after "date" has been saved as the sort preference and
         * before the sheet is dismissed.
         */
        void onDateViewSelected();
        void onMonthViewSelected();
    }

    // Listener instance to communicate with the host activity
    private DateViewListener dateViewListener;
    RadioButton radioButton;
    RadioGroup radioGroup;
    RadioButton rd_date,rd_month;
    MaterialButton bottom_done;
    /**
     * Activity-scoped, so other components of the same activity observing it see the option set
     * here.
     */
    private SortingOptionViewModel sortingOptionViewModel;


    /**
     * Uses the "sort_type" key, which is separate from "selected_option"; only "selected_option"
     * is read back to restore the radio state.
     */
    private void saveSortPreference(String sortOption) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sort_type", sortOption);
        editor.apply();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement DateViewListener fails here with a ClassCastException
        // whose message names the host context.
        try {
            dateViewListener = (DateViewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DateViewListener");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so the ViewModel outlives this sheet
        // and is shared with the host.
        sortingOptionViewModel = new ViewModelProvider(requireActivity()).get(SortingOptionViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_view_bottom_sheet, container, false);
        radioGroup = view.findViewById(R.id.radio_group);
        rd_date = view.findViewById(R.id.rd_date);
        rd_month=view.findViewById(R.id.rd_month);
        bottom_done = view.findViewById(R.id.bottom_done);
        // ColorStateList uses the first state that matches, so a checked button gets Primary and
        // any unchecked button falls through to Onsurface1.
        int[][] states = {
                {android.R.attr.state_checked},
                {-android.R.attr.state_checked}
        };
        int[] colors = {
                ContextCompat.getColor(requireContext(), R.color.Primary),
                ContextCompat.getColor(requireContext(), R.color.Onsurface1)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // Every child of radio_group is cast to RadioButton, so any other view type placed in that
        // group would throw here.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setButtonTintList(colorStateList);
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String selectedOption = preferences.getString("selected_option", "");
        // A missing or empty preference defaults to "date", so the first opening shows the date
        // option checked.
        if (selectedOption.isEmpty()) {
            selectedOption = "date";
        }
        // Any stored value other than "date" or "month" leaves both buttons unchecked.
        if ("date".equals(selectedOption)) {
            rd_date.setChecked(true);
        } else if ("month".equals(selectedOption)) {
            rd_month.setChecked(true);
        }

        bottom_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date button is checked first, so it takes precedence if both report checked.
                if (rd_date.isChecked()) {
                    // "Date" radio button is checked
                    saveSortPreference("date"); // Save "Date" as the sort preference
                    if (dateViewListener != null) {
                        dateViewListener.onDateViewSelected();
                        sortingOptionViewModel.setSortingOption("date");
                    }
                } else if (rd_month.isChecked()) {
                    // "Month" radio button is checked
                    saveSortPreference("month"); // Save "Month" as the sort preference
                    if (dateViewListener != null) {
                        dateViewListener.onMonthViewSelected();
                        // The ViewModel is updated only when a listener is set, as on the date
                        // path.
                        sortingOptionViewModel.setSortingOption("month"); // Update ViewModel with the month option
                    }
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                SharedPreferences.Editor editor = preferences.edit();

                // "month" is written whenever the date button is not checked, including the case
                // where neither button is checked.
                if (rd_date.isChecked()) {

                    editor.putString("selected_option", "date");
                } else
                    editor.putString("selected_option", "month");

                editor.apply();

                // Dismiss the BottomSheet
                dismiss();
            }
        });
        return view;
    }

    /**
     * Replaces the listener set in onAttach. Passing null stops both the callbacks and the
     * ViewModel updates in the Done handler.
     */
    public void setDateViewListener(DateViewListener listener) {
        this.dateViewListener = listener;
    }
}
