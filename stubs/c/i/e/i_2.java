// Stand-in for androidx NotificationCompat.Builder (shrunk name c.i.e.i_2): keeps what the app sets (b title,
// a text, a large icon, a style, N whose .icon is the small icon) and build() makes a real android.app.Notification.
package c.i.e;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public class i_2 {
    public Notification N = new Notification();
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;
    private g_2 style;

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // limitCharSequenceLength: at most 5120 characters
    public static CharSequence d(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }

    // setContentTitle
    public i_2 b(CharSequence title) {
        this.title = d(title);
        return this;
    }

    // setContentText
    public i_2 a(CharSequence text) {
        this.text = d(text);
        return this;
    }

    // setLargeIcon
    public i_2 a(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    // setStyle
    public i_2 a(g_2 style) {
        this.style = style;
        return this;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(N.icon)
                .setContentTitle(title)
                .setContentText(text);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (style != null) {
            Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle()
                    .bigPicture(style.e)
                    .setBigContentTitle(style.b);
            if (style.d) {
                bigPicture.setSummaryText(style.c_4);
            }
            builder.setStyle(bigPicture);
        }
        return builder.build();
    }
}
