/*
 * Checks the push client setup done at app start, and how the app's extender service displays
 * received payloads. The first test reads the SDK's static fields, reaching the private ones
 * through state by reflection. The payload tests create OneSignalActivity with Robolectric and
 * pass it a payload through receive. They then look up the posted notification by its id in the
 * shadow NotificationManager. stickerUrl takes an image address from the content server, so the
 * big picture is downloaded from there.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.galterio.videomaker.dashboard.SettingActivity;
import com.galterio.videomaker.oneSignal.OneSignalActivity;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OneSignal;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push setup at start and the received-payload display. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    /**
     * The application has already started, so these checks read what its start-up left in the SDK.
     */
    @Test
    public void startSetsUpThePushClient() throws Exception {
        OneSignal.Builder builder = OneSignal.mInitBuilder;
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, builder.mDisplayOption);
        assertTrue(builder.mUnsubscribeWhenNotificationsAreDisabled);
        assertNull(builder.mContext);
        // The builder holds no context, while the SDK's context is the application itself.
        assertSame(RuntimeEnvironment.getApplication(), OneSignal.appContext);
        // The manifest's ids; the project number loses its "str:" prefix.
        assertEquals("00000000-0000-0000-0000-000000000000", state("appId"));
        assertEquals("REMOTE", state("googleProjectNumber"));
        // Initialised, so the ids task ran at once: its handler logged the user id.
        assertTrue(OneSignal.taskQueueWaitingForInit.isEmpty());
        String user = "User:" + state("userId");
        // The "debug" tag must hold a line reading "User:" followed by the id that the SDK stored.
        assertTrue(ShadowLog.getLogsForTag("debug").stream().anyMatch(log -> log.msg.equals(user)));
    }

    @Test
    public void payloadWithImagePostsABigPicture() throws Exception {
        // An image in the additional data makes the app post its own notification.
        OSNotificationDisplayedResult shown = receive(new JSONObject().put("title", "New effects").put("message", "Try them now")
                .put("image", stickerUrl()));
        Bundle extras = notifications().getNotification(shown.androidNotificationId).extras;
        assertEquals(Notification.BigPictureStyle.class.getName(), extras.getString(Notification.EXTRA_TEMPLATE));
        // The big title and summary come from the additional data, not from the payload's
        // top-level title and body.
        assertEquals("New effects", extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("Try them now", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        Bitmap picture = extras.getParcelable(Notification.EXTRA_PICTURE);
        // The downloaded picture is attached at 128 by 128.
        assertEquals(128, picture.getWidth());
        assertEquals(128, picture.getHeight());
    }

    @Test
    public void payloadWithoutImageGetsTheDefaultDisplay() throws Exception {
        OSNotificationDisplayedResult shown = receive(new JSONObject().put("title", "New effects").put("message", "Try them now"));
        Bundle extras = notifications().getNotification(shown.androidNotificationId).extras;
        // Without an image, the default display uses the payload's top-level title and body, which
        // receive sets apart from the additional data.
        assertEquals("Sent title", extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sent body", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No picture is attached.
        assertFalse(extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushTurnedOffInSettingsPostsNothing() throws Exception {
        // A single click on the settings switch turns push off.
        Robolectric.buildActivity(SettingActivity.class).setup().get().pushNotificationSwitch.performClick();
        // Handled by the app: not even the default display shows it.
        assertNull(receive(new JSONObject().put("title", "New effects").put("image", stickerUrl())));
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /** Hands a received payload with the given additional data to the app's extender service. */
    private static OSNotificationDisplayedResult receive(JSONObject data) throws Exception {
        // setupService creates and starts the service before it gets the payload. "Sent title" and
        // "Sent body" differ from the additional data's fields, so each test can tell which
        // display was used.
        return Robolectric.setupService(OneSignalActivity.class).processPayload(new JSONObject()
                .put("title", "Sent title").put("body", "Sent body").put("additionalData", data));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /** The first sticker PNG in the content server's sticker list. */
    private static String stickerUrl() throws Exception {
        Host.startServer();
        // limit=1 asks for one entry, and the thumbnail of the first entry in data is returned.
        try (InputStream in = new URL(Host.server.baseUrl() + "sticker/category/sxlnWGFJ?limit=1").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data").getJSONObject(0).getString("thumbnail");
        }
    }

    private static Object state(String name) throws Exception {
        // Reads a private static field of the SDK, which is why get takes a null receiver.
        Field field = OneSignal.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
