// Stand-in for Android-SpinKit's sprite.Sprite (shrunk name f.h.b.a.a.f.f_2): the base of the spinner drawables.
package f.h.b.a.a.f;

import android.graphics.drawable.Drawable;

public abstract class f_2 extends Drawable {
}
