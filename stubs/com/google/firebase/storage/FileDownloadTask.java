// Stand-in for a Firebase Storage download and its snapshot: no download runs here, so none is made.
package com.google.firebase.storage;

public class FileDownloadTask {

    public abstract static class TaskSnapshot {

        public abstract long getBytesTransferred();

        public abstract long getTotalByteCount();
    }
}
