// Stand-in for Glide under its shrunk name f.c.a.b_2: a(Context) = with, a request on the one loader (f.c.a.j_2).
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b_2 {

    public static j_2<Drawable> a(Context context) {
        return new j_2<>(context);
    }
}
