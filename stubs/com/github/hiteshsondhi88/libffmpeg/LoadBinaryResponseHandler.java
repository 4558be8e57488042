// Stand-in for hiteshsondhi88 libffmpeg's LoadBinaryResponseHandler:
// onFailure(), onSuccess(). Called on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onFailure() {
    }

    public void onSuccess() {
    }
}
