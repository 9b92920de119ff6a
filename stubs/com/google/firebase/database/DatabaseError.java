// Stand-in for a Realtime Database error: no database is reached, so none is made.
package com.google.firebase.database;

public abstract class DatabaseError {

    public abstract int getCode();

    public abstract String getMessage();
}
