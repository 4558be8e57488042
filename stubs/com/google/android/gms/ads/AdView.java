// Stand-in for Google Mobile Ads AdView (a banner view used in layouts). Requests are accepted and
// never answered, so the listener is never called and the view keeps whatever visibility the layout
// gave it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Accepted, never answered (no ad server). */
    public void loadAd(AdRequest adRequest) {
    }
}
