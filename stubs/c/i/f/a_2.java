// Stand-in for androidx ContextCompat (shrunk name c.i.f.a_2): checkSelfPermission handed on to the platform.
package c.i.f;

import android.content.Context;
import android.os.Process;

public class a_2 {

    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
