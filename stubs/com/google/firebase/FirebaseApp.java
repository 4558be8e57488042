// Stand-in for Firebase's FirebaseApp (not served as a plain jar): nothing to initialise here.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
