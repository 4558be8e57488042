// Stand-in for ExoPlayer 2.10 trackselection.AdaptiveTrackSelection (shrunk name f.i.b.a.g1.b_2)
// and its Factory (b_2.d_2); nothing is selected, so the bandwidth meter it is given is not used.
package f.i.b.a.g1;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import f.i.b.a.i1.f_2;

public class b_2 {

    public static class d_2 implements TrackSelection.Factory {

        public d_2(f_2 bandwidthMeter) {
        }
    }
}
