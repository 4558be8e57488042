// Stand-in for ExoPlayer 2.10 ExoPlaybackException; only used as a listener parameter type.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
