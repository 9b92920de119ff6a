// Stand-in for Firebase's app object: no Firebase project is reached.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    /**
     * Always gives back one shared instance here; Firebase returns null when it finds no project
     * settings.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
