// Stand-in for Google Mobile Ads AdView (a banner view used in layouts). Requests under either name
// (the real AdRequest extends the shrunk f.i.b.b.a.d_2) are accepted and never answered, so the
// listener is never called and the view keeps whatever visibility the layout gave it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.i.b.b.a.d_2;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /** loadAd under its shrunk name: accepted, never answered (no ad server). */
    public void a(d_2 request) {
    }

    public void loadAd(d_2 request) {
        a(request);
    }
}
