// Stand-in for Crashlytics Answers (shrunk name f.d.a.c.b_2): a custom event is written to the log.
package f.d.a.c;

import android.util.Log;

public class b_2 {

    private static final b_2 instance = new b_2();

    /** getInstance */
    public static b_2 k() {
        return instance;
    }

    /** logCustom */
    public void a(n event) {
        Log.i("Answers", "Logged custom event: " + event);
    }
}
