// Stand-in for androidx NotificationCompat: its BigPictureStyle (mBigContentTitle, mSummaryText, mSummaryTextSet,
// mPicture) and its Builder, which keeps what the app sets (content title and text, large icon, style,
// mNotification whose .icon is the small icon) and build() makes a real android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class BigPictureStyle {
        public CharSequence mBigContentTitle;
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;
        public Bitmap mPicture;
    }

    public static class Builder {
        public Notification mNotification = new Notification();
        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private Bitmap largeIcon;
        private BigPictureStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        // at most 5120 characters
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > 5120) {
                return cs.subSequence(0, 5120);
            }
            return cs;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = limitCharSequenceLength(text);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        public Builder setStyle(BigPictureStyle style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            // Only mNotification.icon is carried over here; the androidx build also copies other
            // fields set on mNotification, such as when, flags and defaults.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (style != null) {
                Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle()
                        .bigPicture(style.mPicture)
                        .setBigContentTitle(style.mBigContentTitle);
                if (style.mSummaryTextSet) {
                    bigPicture.setSummaryText(style.mSummaryText);
                }
                builder.setStyle(bigPicture);
            }
            return builder.build();
        }
    }
}
