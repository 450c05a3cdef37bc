// Stand-in for the Firebase Realtime Database client: the unchecked error thrown when data can't
// be read or converted to a model class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
