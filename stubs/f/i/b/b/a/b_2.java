// Stand-in for Google Mobile Ads AdListener (shrunk name f.i.b.b.a.b_2). Ad requests are never
// answered here, so none of these is ever called by the stand-in ad views.
// com.google.android.gms.ads.AdListener extends this.
package f.i.b.b.a;

public abstract class b_2 {

    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdOpened or onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdClicked or onAdLeftApplication */
    public void e() {
    }
}
