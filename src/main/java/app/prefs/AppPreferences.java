/*
 * Wraps the app's default SharedPreferences. enabled starts true and lives only in this object,
 * not in the stored preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public boolean enabled = true;

    public final SharedPreferences prefs;

    public AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AppPreferences create(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new AppPreferences(prefs);
    }

}
