// Stand-in for Android-SpinKit's sprite.Sprite: the base of the spinner drawables.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable {
}
