/*
 * Checks the More tab. Its two switches write their booleans to the "main" preferences, and the
 * test reads the version label and the intent that each of the privacy, contact and rate lines
 * starts. The privacy line follows the links switch: with the switch off, it starts an ACTION_VIEW
 * intent on the privacy address. With the switch on, it starts WebActivity with the same address
 * in web_url.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.web.WebActivity;

import org.junit.Test;

/** Job 10: the More tab's switches, version text and its contact, rate and privacy lines. */
public class MoreTest extends AppTest {

    @Test
    public void switchesAndLinks() {
        // Synced first, because the privacy address is read from ConfigsManager and must match the
        // one the screen uses.
        sync();
        NavigationActivity activity = VideosTest.tab(3);
        SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        CompoundButton notifications = activity.findViewById(R.id.notifications), links = activity.findViewById(R.id.links);
        // Each switch starts checked, and each click flips its stored value. The opposite defaults
        // passed to getBoolean make each assertion fail if the key was never written.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(prefs.getBoolean("notifications_enabled", true));
        notifications.performClick();
        assertTrue(prefs.getBoolean("notifications_enabled", false));
        assertEquals("Version 2.0.3", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        String privacy = ConfigsManager.string("PrivacyNoticeUrl");
        assertTrue(links.isChecked());
        links.performClick();
        assertFalse(prefs.getBoolean("OPEN_LINKS_INTERNALLY", true));
        // With links off, the page goes to an outside viewer through a plain view intent.
        activity.findViewById(R.id.privacy).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(privacy, tab.getDataString());
        links.performClick();
        assertTrue(prefs.getBoolean("OPEN_LINKS_INTERNALLY", false));
        // With links back on, the same address opens inside the app instead.
        activity.findViewById(R.id.privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(privacy, web.getStringExtra("web_url"));

        activity.findViewById(R.id.contact).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A resolve entry for the store package is registered for this exact market URI, so the
        // rate line's view intent resolves to it.
        Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), info);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
    }
}
