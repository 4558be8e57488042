// Stand-in for androidx OnBackPressedDispatcher (AndroidX is not served as a plain jar): no callbacks are
// registered here, so onBackPressed() runs the fallback, the Activity's own back handling.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable mFallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        mFallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        mFallbackOnBackPressed.run();
    }
}
