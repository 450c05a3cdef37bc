package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad pacing's counters and times, kept in one SharedPreferences file.
 */
public class AppPreferences {
    private final SharedPreferences mPreferences;

    private AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; every instance opens the same "AppPreferences"
        // file.
        mPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Android keeps one SharedPreferences object per file, so every wrapper reads the same data.
        return new AppPreferences(context);
    }

    public void saveData(String key, int value) {
        // apply() writes to disk in the background, but the new value is visible to reads at once.
        mPreferences.edit().putInt(key, value).apply();
    }

    public void saveData(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * A key never saved reads as 0.
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }
}
