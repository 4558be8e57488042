// Stand-in for ExoPlayer 2.10 source.BaseMediaSource (shrunk name f.i.b.a.e1.l): nothing is loaded,
// so it sends no events and no listener is added to it.
package f.i.b.a.e1;

public abstract class l implements v {

    /** removeEventListener (the app's release calls it): there is nothing to remove. */
    public void a(Object eventListener) {
    }
}
