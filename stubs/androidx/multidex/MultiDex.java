// Stand-in for androidx MultiDex (not served as a plain jar): the host loads every class already, so there is
// nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
