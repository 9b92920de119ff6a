// Stand-in for Firebase Storage: no bucket is reached.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /**
     * The path is ignored here; in Firebase it picks the storage location.
     */
    public StorageReference getReference(String path) {
        return new StorageReference();
    }
}
