// Stand-in for ExoPlayer 2.10 source.MediaSource (shrunk name f.i.b.a.e1.v).
// com.google.android.exoplayer2.source.MediaSource extends this.
package f.i.b.a.e1;

import android.net.Uri;

public interface v {

    /** The Uri being played, so that a caller can read back what the player was given. */
    Uri getUri();
}
