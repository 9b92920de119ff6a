// Stand-in for Google Play services' task type: its result.
package com.google.android.gms.tasks;

/**
 * Only getResult is declared here; the Play services Task also declares isSuccessful and listener
 * methods.
 */
public abstract class Task<T> {
    public abstract T getResult();
}
