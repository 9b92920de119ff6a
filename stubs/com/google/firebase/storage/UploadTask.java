// Stand-in for a Firebase Storage upload and its snapshot.
package com.google.firebase.storage;

public class UploadTask {

    public static class TaskSnapshot {
        private final long transferred;
        private final long total;

        public TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }
}
