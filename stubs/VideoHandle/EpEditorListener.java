// Stand-in for the OnEditorListener EpMedia's EpEditor.execCmd wraps around the caller's listener (an anonymous
// class in EpMedia, named here): passes every call on.
package VideoHandle;

public class EpEditorListener implements OnEditorListener {

    private final OnEditorListener listener;

    public EpEditorListener(OnEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.onSuccess();
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }

    @Override
    public void onProgress(float progress) {
        listener.onProgress(progress);
    }
}
