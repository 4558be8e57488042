// Stand-in for a startup initializer (FirebaseApp.initializeApp-like, under the readable name
// lib.startup.core.StartupInitializer): nothing to initialise here.
package lib.startup.core;

import android.content.Context;

public final class StartupInitializer {

    public static void initialize(Context context) {
    }
}
