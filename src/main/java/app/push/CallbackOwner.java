package app.push;

/**
 * Holds the callback waiting for a push task to complete.
 */
public class CallbackOwner {

    public Callback pending;

    public interface Callback {
        void onComplete();
    }
}
