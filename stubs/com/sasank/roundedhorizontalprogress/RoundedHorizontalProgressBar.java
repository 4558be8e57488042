// Stand-in for RoundedHorizontalProgressBar's com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar:
// a plain horizontal ProgressBar (0..100). With duration 0 (as the app passes) animateProgress sets the progress
// at once.
package com.sasank.roundedhorizontalprogress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    public void animateProgress(int duration, int from, int to) {
        if (duration <= 0) {
            setProgress(to);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(duration);
        animator.start();
    }
}
