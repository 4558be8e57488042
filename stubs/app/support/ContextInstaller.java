// Stand-in for a MultiDex-like installer (app.support.ContextInstaller): the host loads every class
// already, so there is nothing to install.
package app.support;

import android.content.Context;

public final class ContextInstaller {

    public static void install(Context context) {
    }
}
