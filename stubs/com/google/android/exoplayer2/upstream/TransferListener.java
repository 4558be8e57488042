// Stand-in for ExoPlayer 2.10 upstream.TransferListener.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
