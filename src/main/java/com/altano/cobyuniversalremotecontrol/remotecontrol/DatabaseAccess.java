/*
 * Keeps one process-wide DatabaseAccess built on DbHelper. Callers get it through getInstance,
 * call open to get a writable database, and call close to release it.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.altano.cobyuniversalremotecontrol.data.DbHelper;

/**
 * One shared access to DbHelper's database; opening it creates the database when it is missing.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final DbHelper mDbHelper;
    private SQLiteDatabase db;

    private DatabaseAccess(Context context) {
        mDbHelper = new DbHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // The application context is used because the static instance outlives any one
            // activity.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        db = mDbHelper.getWritableDatabase();
    }

    public void close() {
        // Calling close before open does nothing, because db is still null.
        if (db != null) {
            db.close();
        }
    }
}
