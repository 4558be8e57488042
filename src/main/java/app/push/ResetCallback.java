/*
 * Wraps a callback so that completing it first clears the owner's pending field and then forwards
 * onComplete.
 */
package app.push;

public class ResetCallback implements CallbackOwner.Callback {

    public final CallbackOwner.Callback callback;
    public final CallbackOwner owner;

    public ResetCallback(CallbackOwner owner, CallbackOwner.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // clear the owner's pending reference before passing the call on
        owner.pending = null;

        // A null inner callback is allowed, and then only the pending field is cleared.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
