// Stand-in for ExoPlayer 2.10 source.BaseMediaSource (shrunk name f.i.b.a.e1.l): keeps the event
// listeners the player adds to it.
package f.i.b.a.e1;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class l implements v {

    private final List<Object> eventListeners = new CopyOnWriteArrayList<>();

    /** addEventListener */
    public void a(Handler handler, Object eventListener) {
        eventListeners.add(eventListener);
    }

    /** removeEventListener */
    public void a(Object eventListener) {
        eventListeners.remove(eventListener);
    }
}
