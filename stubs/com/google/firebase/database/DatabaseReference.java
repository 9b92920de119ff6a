// Stand-in for a Realtime Database reference: no database is reached, so no event ever comes.
package com.google.firebase.database;

public class DatabaseReference {

    /**
     * The listener is only handed back; unlike Firebase, no onChildAdded or other event ever
     * reaches it.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
    }
}
