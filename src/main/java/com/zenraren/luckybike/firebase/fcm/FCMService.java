/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification. onMessageReceived builds the notification using getTitle and getMessage for its
 * text and getContentIntent for the tap action. The tap action reopens WelcomeActivity.
 */
package com.zenraren.luckybike.firebase.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.splash.WelcomeActivity;

public class FCMService extends FirebaseMessagingService {
    /**
     * Resolved once when the class loads and shared by every notification as its sound.
     */
    private static final Uri RINGTONE_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored here.
        if (remoteMessage == null || remoteMessage.getNotification() == null ) return;
        // send notification
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle(getTitle(remoteMessage.getNotification()))
                        .setContentText(getMessage(remoteMessage.getNotification()))
                        .setAutoCancel(true)
                        .setSound(RINGTONE_URI)
                        .setContentIntent(getContentIntent());
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new notification replaces the one still shown rather than
        // stacking.
        if (notificationManager != null) notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @NonNull String getTitle(@NonNull RemoteMessage.Notification notification) {
        // Falls back to the app name when the payload has no title.
        return notification.getTitle() != null ? notification.getTitle()  : getString(R.string.app_name);
    }

    @NonNull String getMessage(@NonNull RemoteMessage.Notification notification) {
        // A missing body becomes an empty string so the notification text is never null.
        return notification.getBody() != null ? notification.getBody() : "";
    }

    private @NonNull PendingIntent getContentIntent() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP brings an existing WelcomeActivity to the top instead of stacking another
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes this PendingIntent usable only once. Request code 0 is the same for
        // every message.
        return PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);
    }
}
