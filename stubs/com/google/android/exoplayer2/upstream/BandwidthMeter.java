// Stand-in for ExoPlayer 2.10 upstream.BandwidthMeter and its EventListener (the app implements it).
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
