/*
 * Builds and shows the notification for one push message on the main thread. run reads title,
 * image, action and source from the message data and does nothing unless title is non-empty. It
 * then fills collapsed and expanded RemoteViews and posts the notification under the fixed id 99.
 * Only after that does it start Picasso loads that put the image into both views and repost the
 * same notification. Android O and later need the Top channel created before notifying; older
 * versions use NotificationCompat with high priority instead.
 */
package com.drateren.oss.android.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.drateren.oss.android.FirstActivity;
import com.drateren.oss.android.R;
import com.drateren.oss.android.TheChokeApplication;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class FcmNotificationRunnable implements Runnable {
    public final FcmListenerService service;
    public final RemoteMessage message;

    @Override
    public final void run() {
        // Throws NullPointerException at once if the service is null; because this runs later from
        // the main handler, the service's catch around posting does not catch it.
        Objects.requireNonNull(service);

        // Missing keys give null; isEmpty below treats a null title like an empty one, and a null
        // image skips the Picasso loads.
        String title = message.getData().get("title");
        String image = message.getData().get("image");
        String action = message.getData().get("action");
        String source = message.getData().get("source");

        if (!TextUtils.isEmpty(title)) {
            String appname = TheChokeApplication.getContext().getResources().getString(R.string.app_name);
            // With a fixed id, each new push replaces the previous notification instead of
            // stacking beside it.
            int notifyID = 99;

            Intent intent = new Intent(service.getApplicationContext(), FirstActivity.class);
            intent.putExtra("FROM_PUSH", true);
            intent.putExtra("action", action);
            // NEW_TASK is required because the start comes from outside an activity; CLEAR_TOP
            // removes anything above an existing FirstActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The constant request code 123 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
            // replaces its extras, so the shown notification always carries the latest action.
            PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 123, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews bigCustomNotification = new RemoteViews(TheChokeApplication.getContext().getPackageName(), R.layout.notification_item);
            bigCustomNotification.setTextViewText(R.id.name, appname);
            bigCustomNotification.setTextViewText(R.id.source, source);
            bigCustomNotification.
                    setTextViewText(R.id.notification_short_message, title);

            /**
             *  Separate layouts for the collapsed and the expanded notification.
             */
            RemoteViews smallCustomNotification = new RemoteViews(TheChokeApplication.getContext().getPackageName(), R.layout.notification_small);
            smallCustomNotification.
                    setTextViewText(R.id.notification_short_message, title);
            smallCustomNotification.setTextViewText(R.id.name, appname);
            smallCustomNotification.setTextViewText(R.id.source, source);

            // Notification channels exist only from API 26, so the else branch builds without one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Notification notification =
					new Notification.Builder(service, "Top")
						.setSmallIcon(R.drawable.icn_notification)
						.setContentText(title)
						.setCustomContentView(smallCustomNotification)
						.setCustomBigContentView(bigCustomNotification)
						.setAutoCancel(true).setContentIntent(pendingIntent)
						.build();

                NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created on every push; it must exist before the notify below, and
                // its id Top must match the builder's channel id.
                NotificationChannel channel = new NotificationChannel("Top",
                        "Top Story", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.enableVibration(false);
                channel.setLightColor(ContextCompat.getColor(service.getApplication(), R.color.colorPrimary));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
                // Notifying before the image loads lets the text appear without waiting for the
                // download.
                notificationManager.notify(notifyID, notification);

                if (!TextUtils.isEmpty(image)) {
                    // Picasso sets the bitmap into the RemoteViews and reposts notification 99
                    // when it arrives; each layout is loaded separately, so the notification may
                    // be updated twice.
                    Picasso.with(service)
                            .load(image)
                            .into(bigCustomNotification, R.id.notification_icon, notifyID,
                                    notification);

                    Picasso.with(service)
                            .load(image)
                            .into(smallCustomNotification,
                                    R.id.notification_icon, notifyID,
                                    notification);
                }

            } else {
                // setContent supplies the collapsed layout, and PRIORITY_HIGH takes the place of
                // the channel importance that older versions lack.
                Notification notification =
					new NotificationCompat.Builder(service, "Top")
						.setSmallIcon(R.drawable.icn_notification)
						.setContentText(title).setContent(smallCustomNotification)
						.setCustomBigContentView(bigCustomNotification)
						.setAutoCancel(true)
						.setContentIntent(pendingIntent)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.build();

                NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(notifyID, notification);

                // These are the same two image loads as the O branch, and they update notification
                // 99 in place.
                if (!TextUtils.isEmpty(image)) {
                    Picasso.with(service)
                            .load(image)
                            .into(bigCustomNotification, R.id.notification_icon, notifyID, notification);

                    Picasso.with(service)
                            .load(image)
                            .into(smallCustomNotification,
                                    R.id.notification_icon, notifyID, notification);
                }
            }
        }
    }

    public FcmNotificationRunnable(FcmListenerService service, RemoteMessage message) {
        this.service = service;
        this.message = message;
    }
}
