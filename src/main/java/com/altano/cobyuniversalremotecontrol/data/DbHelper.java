package com.altano.cobyuniversalremotecontrol.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one local database: remote holds one row per button of a saved code set,
 * fragment_menu_name one row per saved remote, and power is only ever cleared.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Changing the name opens a different, empty database file; rows saved under the old name are
     * no longer read.
     */
    private static final String DATABASE_NAME = "remote.db";
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when remote.db does not exist yet, so an installed database keeps the
        // tables it was first created with.
        db.execSQL("CREATE TABLE remote (_id INTEGER PRIMARY KEY AUTOINCREMENT, fragment TEXT, "
                + "button_fragment TEXT, device TEXT, brand TEXT, frequency TEXT, main_frame TEXT)");
        db.execSQL("CREATE TABLE fragment_menu_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "remote_fragment TEXT, device TEXT)");
        db.execSQL("CREATE TABLE power (_id INTEGER PRIMARY KEY AUTOINCREMENT, fragment TEXT, "
                + "frequency TEXT, main_frame TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
