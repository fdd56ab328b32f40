/*
 * Receives Firebase data messages and, when one has a title key, posts a FcmNotificationRunnable
 * to the main looper to build the notification. The NullPointerException catch covers only the
 * posting, not the runnable's later run.
 */
package com.drateren.oss.android.fcm;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            if (message.getData().containsKey("title")) {
                new Handler(Looper.getMainLooper()).post(new FcmNotificationRunnable(this, message));
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
