package com.ai.gallerypro.imagemanager.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.fragment.EditPhotoFragment;

/**
 * The photo editor, opened by the viewers' edit action with the photo's path in "imagePath". It
 * shows EditPhotoFragment, and each tool is stacked over it so Back returns to the editor.
 */
public class EditingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        if (savedInstanceState == null) {
            String imagePath = getIntent().getStringExtra("imagePath");
            // The editor starts on the photo itself; each applied tool moves outputUrl to its result.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, EditPhotoFragment.create(imagePath, imagePath))
                    .commit();
        }
    }

    public void addFragmentToStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
