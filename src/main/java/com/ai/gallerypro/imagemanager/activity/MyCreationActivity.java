package com.ai.gallerypro.imagemanager.activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.MyCreationImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My creations: the images the editor and the collage maker save in Downloads/<app_name>, newest
 * first, shown with MyCreationImageAdapter (open, share, delete). The folder is read again on every
 * resume, so the list follows what was saved or deleted meanwhile, including after the system's
 * delete prompt.
 */
public class MyCreationActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        recyclerView = findViewById(R.id.recyclerViewmycreation);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.mycreation_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setAdapter(new MyCreationImageAdapter(this, loadCreations()));
    }

    private ArrayList<String> loadCreations() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getString(R.string.app_name));
        File[] files = folder.listFiles(File::isFile);
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
