// Stand-in for androidx AppCompatActivity (shrunk name c.b.k.l; AndroidX is not served as a plain jar): a plain
// Activity. i() gives what the app's dialog fragments are shown on (the activity itself, see c.m.a.c_2), and g is
// the back-press dispatcher whose a() does the platform's default back press.
package c.b.k;

import android.app.Activity;

public class l extends Activity {

    public final BackPressedDispatcher g = new BackPressedDispatcher(() -> super.onBackPressed());

    public Activity i() {
        return this;
    }

    public static class BackPressedDispatcher {
        private final Runnable fallback;

        BackPressedDispatcher(Runnable fallback) {
            this.fallback = fallback;
        }

        // onBackPressed: no callbacks are registered here, so the Activity's own back handling runs
        public void a() {
            fallback.run();
        }
    }
}
