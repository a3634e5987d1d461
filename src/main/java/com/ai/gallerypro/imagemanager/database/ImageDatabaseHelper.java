/*
 * Opens the SQLite database of favorite image paths, which stores one row per path with an
 * auto-increment id. onCreate builds the favorites table when the database is first created. An
 * upgrade drops the table and rebuilds it empty, and because the path column isn't unique, the
 * same path can be stored twice.
 */
package com.ai.gallerypro.imagemanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImageDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "image_database";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_FAVORITES = "favorites";
    public static final String COLUMN_IMAGE_PATH = "image_path";
    private static final String COLUMN_ID = "id";


    public ImageDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create tables
        String CREATE_TABLE = "CREATE TABLE " + TABLE_FAVORITES + " ( "
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_IMAGE_PATH + " TEXT )";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The table is dropped first so that onCreate can create it again without a name clash,
        // which discards every stored favorite.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }
}
