// Stand-in for the Firebase Realtime Database client: a location in the in-process database.
// Each attached listener gets one reading of the JSON file, delivered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final String file = System.getProperty("firebase.data", "stubs/firebase-data.json");
        Object value;
        try {
            // The file is read on the calling thread when the listener is attached, while Firebase
            // never blocks the caller.
            value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("can't read " + file + ": " + e, e);
            main.post(() -> listener.onCancelled(error));
            return listener;
        }
        for (String key : path) {
            value = child(value, key);
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        main.post(() -> listener.onDataChange(snapshot));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(listener);
    }

    /** The child of a JSON object or array (a JSON export writes keys 0..n as an array), or null. */
    static Object child(Object value, String key) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).opt(key);
        }
        if (value instanceof JSONArray && key.matches("\\d{1,9}")) {
            return ((JSONArray) value).opt(Integer.parseInt(key));
        }
        return null;
    }
}
