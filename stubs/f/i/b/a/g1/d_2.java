// Stand-in for ExoPlayer 2.10 trackselection.DefaultTrackSelector (shrunk name f.i.b.a.g1.d_2).
// com.google.android.exoplayer2.trackselection.DefaultTrackSelector extends this.
package f.i.b.a.g1;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class d_2 extends TrackSelector {

    public d_2(TrackSelection.Factory trackSelectionFactory) {
    }
}
