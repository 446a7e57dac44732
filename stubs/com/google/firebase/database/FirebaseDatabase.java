// Stand-in for the Firebase Realtime Database client (its server can't be had here and its client
// isn't served): one tree per process, kept in memory.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final DatabaseReference root = new DatabaseReference(null, null);

    public static FirebaseDatabase getInstance() {
        // Needs no initialized Firebase app, unlike the real getInstance, which fails without one.
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
