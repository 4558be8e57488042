// Stand-in for androidx NotificationCompat.BigPictureStyle (shrunk name c.i.e.g_2): b big content title,
// c_4 summary text, d whether the summary is set, e the picture. i_2.build() turns it into the platform style.
package c.i.e;

import android.graphics.Bitmap;

public class g_2 {
    public CharSequence b;
    public CharSequence c_4;
    public boolean d;
    public Bitmap e;
}
