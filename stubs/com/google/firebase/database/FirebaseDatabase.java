// Stand-in for the Firebase Realtime Database: no database is reached, so no child event comes.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /**
     * The path is ignored here; in Firebase it picks the database location.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}
