// Stand-in for audiovisualizer's base.BaseVisualizer (shrunk name f.g.a.b.a_2): a plain view; no audio is
// captured, so the audio session it is given is not used and c() = release has nothing to free. a() = hide.
package f.g.a.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class a_2 extends View {

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioSessionId(int audioSessionId) {
    }

    // release
    public void c() {
    }

    // hide
    public void a() {
        setVisibility(INVISIBLE);
    }
}
