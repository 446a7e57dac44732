// Stand-in for the Firebase Realtime Database client: why a listener was cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;

    public DatabaseError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
