// Stand-in for androidx AppCompatActivity (AndroidX is not served as a plain jar): a plain Activity.
// getSupportFragmentManager() gives what the app's dialog fragments are shown on (the activity itself, see
// DialogFragment), and mOnBackPressedDispatcher (ComponentActivity's) does the platform's default back press.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {

    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public Activity getSupportFragmentManager() {
        return this;
    }
}
