// Stand-in for the ButterKnife runtime's internal.DebouncingOnClickListener (ships only as an AAR): a click is
// passed to doClick unless one was accepted earlier in the same main-looper turn (its re-enable post still queued).
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable ENABLE_AGAIN = () -> {
    };

    @Override
    public final void onClick(View v) {
        if (MAIN.hasCallbacks(ENABLE_AGAIN)) {
            return;
        }
        MAIN.post(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}
