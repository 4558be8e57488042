// Stand-in for ExoPlayer 2.10 source.MediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /** The Uri being played, so that a caller can read back what the player was given. */
    Uri getUri();
}
