// Stand-in for androidx ActivityCompat (shrunk name c.i.e.a_2): hands permission calls on to the platform Activity.
package c.i.e;

import android.app.Activity;

public class a_2 {

    // requestPermissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    // shouldShowRequestPermissionRationale
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
