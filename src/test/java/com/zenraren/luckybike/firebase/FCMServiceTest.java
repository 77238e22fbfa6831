/*
 * Sends the FCM service three messages built from one growing Bundle and inspects the
 * notifications Robolectric records. A data-only message posts nothing. Adding a notification body
 * posts one titled with the app's name whose tap opens WelcomeActivity. Adding a title then
 * replaces the shown title, and the count staying at one means the new notification took the
 * earlier one's place.
 */
package com.zenraren.luckybike.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zenraren.luckybike.firebase.fcm.FCMService;
import com.zenraren.luckybike.splash.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void aNotificationMessageIsPostedAndOpensTheSplashButDataOnlyIsNot() {
        FCMService service = Robolectric.setupService(FCMService.class);
        ShadowNotificationManager posted = shadowOf(
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        // The same Bundle is reused, so each later message carries every key set before it,
        // including the orderId data.
        Bundle message = new Bundle();
        message.putString("orderId", "17");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, posted.size());

        // RemoteMessage reads the gcm.notification. keys as the notification part; with a body but
        // no title the service falls back to "Lucky Bike".
        message.putString("gcm.notification.body", "Your ride has ended");
        service.onMessageReceived(new RemoteMessage(message));
        Notification shown = posted.getNotification(0);
        assertEquals("Lucky Bike", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your ride has ended", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent, so its saved Intent is unwrapped to check which
        // screen a tap would start.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        message.putString("gcm.notification.title", "Lucky Bike news");
        service.onMessageReceived(new RemoteMessage(message));
        // Still one notification after the third message, so it was posted under the same id as
        // the second.
        assertEquals(1, posted.size());
        assertEquals("Lucky Bike news", posted.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
