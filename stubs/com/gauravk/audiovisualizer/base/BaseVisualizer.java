// Stand-in for audiovisualizer's base.BaseVisualizer: a plain view; no audio is captured, so the audio session it
// is given is not used and release() has nothing to free.
package com.gauravk.audiovisualizer.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseVisualizer extends View {

    public BaseVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioSessionId(int audioSessionId) {
    }

    public void release() {
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
