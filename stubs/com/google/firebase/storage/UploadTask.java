// Stand-in for a Firebase Storage upload and its snapshot: no upload runs here, so none is made.
package com.google.firebase.storage;

public class UploadTask {

    public abstract static class TaskSnapshot {

        public abstract long getBytesTransferred();

        public abstract long getTotalByteCount();
    }
}
