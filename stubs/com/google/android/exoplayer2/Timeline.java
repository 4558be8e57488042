// Stand-in for ExoPlayer 2.10 Timeline; only used as a listener parameter type.
package com.google.android.exoplayer2;

public class Timeline {
}
