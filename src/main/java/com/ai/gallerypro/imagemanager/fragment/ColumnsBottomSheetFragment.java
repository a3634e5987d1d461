/*
 * Bottom sheet with three radio buttons for choosing 2, 3 or 4 grid columns. On creation it tints
 * the buttons, reads the saved choice from the default SharedPreferences under selectedColumns
 * (default 3) and checks the matching button; every change is saved at once. Done hands the
 * current value to the listener and dismisses the sheet. The host context must implement
 * ColumnsBottomSheetListener or onAttach throws, though setColumnsBottomSheetListener can replace
 * the listener afterwards.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ai.gallerypro.imagemanager.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import android.preference.PreferenceManager;

public class ColumnsBottomSheetFragment extends BottomSheetDialogFragment {
    RadioGroup radioGroup;
    MaterialButton colums_bottom_done;
    RadioButton colums_2, colums_3, colums_4;
    /**
     * Current choice. onCreateView overwrites it from preferences, so a value passed to
     * setDefaultColumns survives only if it is set after the view exists.
     */
    private int selectedColumns = 3;

    RadioButton radioButton;

    public interface ColumnsBottomSheetListener {
        void onColumnsSelected(int columns);
    }

    private ColumnsBottomSheetListener columnsBottomSheetListener;


    /**
     * Casts the host context to the listener; a host that does not implement it fails here with a
     * ClassCastException naming the context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            columnsBottomSheetListener = (ColumnsBottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ColumnsBottomSheetListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_columns_bottom_sheet, container, false);

        radioGroup = view.findViewById(R.id.colums_radio_group);
        colums_bottom_done = view.findViewById(R.id.colums_bottom_done);
        colums_2 = view.findViewById(R.id.colums_2);
        colums_3 = view.findViewById(R.id.colums_3);
        colums_4 = view.findViewById(R.id.colums_4);

        // Set custom color tint to RadioButtons
        int[][] states = {
                {android.R.attr.state_checked},  // Checked state
                {-android.R.attr.state_checked}  // Unchecked state
        };

        int[] colors = {
                ContextCompat.getColor(requireContext(), R.color.Primary), // Color for checked state
                ContextCompat.getColor(requireContext(), R.color.Onsurface1) // Color for unchecked state
        };

        // ColorStateList uses the first state set that matches, so checked buttons get Primary and
        // all others get Onsurface1.
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // Tints each direct child of the group, and every child must be a RadioButton or the cast
        // throws.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setButtonTintList(colorStateList);
        }

        // Retrieve the selected columns from SharedPreferences
        selectedColumns = getSelectedColumnsFromPreferences(requireContext());

        // Check the corresponding RadioButton based on the selected columns
        setSelectedRadioButton(selectedColumns);

        // Attached after the saved button is checked, so restoring the value does not write it
        // back. Saving on each change keeps the choice even if the sheet is closed without Done.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Handle the selected columns here
            View checkedView = group.findViewById(checkedId);
            selectedColumns = getSelectedColumns(checkedView);

            // Save the selected columns in SharedPreferences
            saveSelectedColumnsToPreferences(requireContext(), selectedColumns);
        });

        colums_bottom_done.setOnClickListener(v -> invokeDoneClick(this, v));

        return view;
    }

    /**
     * Done: tells the listener the chosen columns and closes the sheet (also the target of
     * MultiClickListener kind 3).
     */
    public static void invokeDoneClick(ColumnsBottomSheetFragment fragment, View v) {
        if (fragment.columnsBottomSheetListener != null) {
            fragment.columnsBottomSheetListener.onColumnsSelected(fragment.selectedColumns);
        }
        // Close the bottom sheet
        fragment.dismiss();
    }

    /**
     * Returns the stored column count, or 3 when none has been saved.
     */
    private int getSelectedColumnsFromPreferences(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("selectedColumns", 3); // Default to 3 columns
    }

    private void saveSelectedColumnsToPreferences(Context context, int selectedColumns) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("selectedColumns", selectedColumns);
        // apply commits in memory and writes to disk asynchronously, so the call does not wait for
        // the write.
        editor.apply();
    }

    private void setSelectedRadioButton(int selectedColumns) {
        // Any value other than 2 or 4, including an unexpected stored one, checks the 3-column
        // button, while selectedColumns keeps the stored value.
        switch (selectedColumns) {
            case 2:
                colums_2.setChecked(true);
                break;
            case 3:
            default:
                colums_3.setChecked(true);
                break;
            case 4:
                colums_4.setChecked(true);
                break;
        }
    }

    private int getSelectedColumns(View view) {
        // Maps the checked button's id back to its count; an unknown id falls back to 3.
        switch (view.getId()) {
            case R.id.colums_2:
                return 2;
            case R.id.colums_3:
                return 3;
            case R.id.colums_4:
                return 4;
            default:
                return 3;
        }
    }

    public void setColumnsBottomSheetListener(ColumnsBottomSheetListener listener) {
        columnsBottomSheetListener = listener;
    }

    /**
     * Overwritten by the saved value when onCreateView runs.
     */
    public void setDefaultColumns(int defaultColumns) {
        selectedColumns = defaultColumns;
    }
}
