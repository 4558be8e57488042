// Stand-in for Android-SpinKit's animation.AnimationUtils: stop(Sprite...) stops the sprites' animations; the
// stand-in sprites do not animate, so there is nothing to stop.
package com.github.ybq.android.spinkit.animation;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class AnimationUtils {

    public static void stop(Sprite... sprites) {
    }
}
