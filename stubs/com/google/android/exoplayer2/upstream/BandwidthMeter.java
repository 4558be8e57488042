// Stand-in for ExoPlayer 2.10 upstream.BandwidthMeter under its real name (the app implements it;
// the shrunk f.i.b.a.i1.f_2 has the same members under shrunk names).
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public interface BandwidthMeter {

    long getBitrateEstimate();

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);

    TransferListener getTransferListener();

    interface EventListener {
    }
}
