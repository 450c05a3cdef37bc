// Stand-in for the Firebase Realtime Database client: why a listener was cancelled (here: the
// JSON file behind the in-process database could not be read).
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final Throwable cause;

    public DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
