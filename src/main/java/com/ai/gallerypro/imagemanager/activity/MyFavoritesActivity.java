package com.ai.gallerypro.imagemanager.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.FavoritesAdapter;
import com.ai.gallerypro.imagemanager.database.ImageDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites: the image paths stored in the favorites table by the viewers' heart button,
 * shown with FavoritesAdapter; a tap opens FullalbumImageActivity. The table is read again on
 * every resume, so a photo un-favourited in the viewer is gone on return.
 */
public class MyFavoritesActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        recyclerView = findViewById(R.id.recyclerViewFavorites);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.fav_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setAdapter(new FavoritesAdapter(loadFavorites(), this));
    }

    private List<String> loadFavorites() {
        List<String> paths = new ArrayList<>();
        SQLiteDatabase db = new ImageDatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.query(ImageDatabaseHelper.TABLE_FAVORITES, new String[]{ImageDatabaseHelper.COLUMN_IMAGE_PATH},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return paths;
    }
}
