// Stand-in for EpMedia's VideoHandle.OnEditorListener: onSuccess(), onFailure(),
// onProgress(float) (microseconds of output written divided by the duration given to FFmpegCmd.exec).
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
