// Stand-in for ExoPlayer 2.10 source.TrackGroupArray; only used as a listener parameter type.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
