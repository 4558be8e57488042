// Stand-in for ExoPlayer 2.10 upstream.BandwidthMeter (shrunk name f.i.b.a.i1.f_2) and its
// EventListener (f_2.a_2).
package f.i.b.a.i1;

import android.os.Handler;

public interface f_2 {

    /** getTransferListener */
    d0 a();

    /** addEventListener */
    void a(Handler eventHandler, a_2 eventListener);

    /** removeEventListener */
    void a(a_2 eventListener);

    /** getBitrateEstimate */
    long b();

    interface a_2 {
    }
}
