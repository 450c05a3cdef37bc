// Stand-in for the Firebase Realtime Database client: an in-process database whose tree is the
// JSON file named by the system property "firebase.data" (default stubs/firebase-data.json,
// relative to the working directory). Only the path of a URL is used as the location.
package com.google.firebase.database;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** "http://host/TV/Samsung/Samsung%20TV%20Code%201" (or with raw spaces) -> TV, Samsung, ... */
    public DatabaseReference getReferenceFromUrl(String url) {
        String rest = url;
        // Any host is accepted here, while Firebase throws when the host is not the app's own
        // database.
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        String path = slash >= 0 ? decode(rest.substring(slash)) : "";
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new DatabaseReference(segments);
    }

    /** Percent-decoding as UTF-8; '+' stays '+', and a '%' not followed by two hex digits is kept. */
    private static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] raw = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            if (raw[i] == '%' && i + 2 < raw.length
                    && Character.digit(raw[i + 1], 16) >= 0 && Character.digit(raw[i + 2], 16) >= 0) {
                bytes.write(Character.digit(raw[i + 1], 16) * 16 + Character.digit(raw[i + 2], 16));
                i += 2;
            } else {
                bytes.write(raw[i]);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
