// Stand-in for a Realtime Database snapshot: no database is reached, so none is made.
package com.google.firebase.database;

public abstract class DataSnapshot {

    public abstract String getKey();

    public abstract <T> T getValue(GenericTypeIndicator<T> type);
}
