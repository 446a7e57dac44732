// Stand-in for the Firebase Realtime Database client: the value of one node at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    /**
     * Read as a field inside this package; the real snapshot offers getKey() for this.
     */
    final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
