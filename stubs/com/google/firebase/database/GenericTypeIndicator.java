// Stand-in for the Realtime Database's type token.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
