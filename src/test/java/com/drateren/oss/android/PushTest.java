/*
 * Follows one push message from arrival to the screens it opens. The message goes straight to
 * FcmListenerService. The posted notification is checked for its id, channel, small and big
 * layouts, and for the texts the big layout shows once inflated. Its tap intent then starts
 * FirstActivity, which must start WebActivity with the message's address, then NavigationActivity,
 * and finish.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drateren.oss.android.fcm.FcmListenerService;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.web.WebActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 2: a push shows the custom notification, and tapping it opens the app and then the message's action. */
public class PushTest extends AppTest {

    @Test
    public void tapOpensHomeThenTheAction() {
        String url = "http://localhost:8765/pages/a101.html";
        // Built through Robolectric so the service has a context; onMessageReceived is called
        // directly rather than through Firebase delivery.
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("x@fcm.googleapis.com").addData("title", "Title one")
                        .addData("source", "Fight Daily").addData("action", Cannon.build("GOTO_WEB", url)).build());
        // Work the service queued on the main looper runs here, before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        Context context = TheChokeApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 99 is the id the notification is expected under; any other id gives no notification
        // here.
        Notification notification = shadowOf(manager).getNotification(99);
        assertEquals("Top", notification.getChannelId());
        assertEquals("Top", manager.getNotificationChannel("Top").getId());
        assertEquals(R.layout.notification_small, notification.contentView.getLayoutId());
        assertEquals(R.layout.notification_item, notification.bigContentView.getLayoutId());
        // RemoteViews inflate into a parent, so a throwaway FrameLayout holds the big layout for
        // the text lookups.
        FrameLayout parent = new FrameLayout(context);
        parent.addView(notification.bigContentView.apply(context, parent));
        assertEquals("Title one", ((TextView) parent.findViewById(R.id.notification_short_message)).getText().toString());
        assertEquals("Fight Daily", ((TextView) parent.findViewById(R.id.source)).getText().toString());

        // getSavedIntent gives the intent the PendingIntent wraps, without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FirstActivity.class.getName(), tap.getComponent().getClassName());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, tap).setup().get();
        ShadowActivity splash = shadowOf(first);
        // The splash starts its activities later, so the test waits for the first one to be
        // recorded.
        waitFor(() -> splash.peekNextStartedActivity() != null);
        Intent web = splash.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("web_url"));
        assertEquals(NavigationActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        // The splash must close itself after handing over both screens.
        assertTrue(first.isFinishing());
    }
}
