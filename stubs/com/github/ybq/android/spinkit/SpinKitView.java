// Stand-in for Android-SpinKit's com.github.ybq.android.spinkit.SpinKitView: a plain indeterminate ProgressBar
// showing a FadingCircle (f.h.b.a.a.g.e_2) until the app sets another drawable.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import f.h.b.a.a.g.e_2;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new e_2());
    }
}
