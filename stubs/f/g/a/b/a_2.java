// Stand-in for audiovisualizer's base.BaseVisualizer (shrunk name f.g.a.b.a_2): a plain view keeping the audio
// session it was given; no audio is captured. c() = release (forgets the session), a() = hide.
package f.g.a.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class a_2 extends View {

    protected int audioSessionId = -1;

    public a_2(Context context) {
        this(context, null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    // release
    public void c() {
        audioSessionId = -1;
    }

    // hide
    public void a() {
        setVisibility(INVISIBLE);
    }
}
