// Stand-in for a Firebase Storage reference: it names a path and transfers nothing.
package com.google.firebase.storage;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }
}
