// Stand-in for Android-SpinKit's com.github.ybq.android.spinkit.SpinKitView: a plain indeterminate ProgressBar
// showing a FadingCircle until the app sets another drawable.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.FadingCircle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new FadingCircle());
    }
}
