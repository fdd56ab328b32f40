/*
 * Fires Cannon commands through the home screen's fire method and inspects the next activity
 * Robolectric recorded as started. Commands are built by Cannon.build from a name and arguments,
 * while raw passes any string, including bare URLs and malformed commands. openHome opens a fresh
 * home screen before each test, after sync, with navigation_default 1. A null intent means the
 * command started nothing.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.home.edit.EditHomeActivity;
import com.drateren.oss.android.navigation.videos.YoutubeActivity;
import com.drateren.oss.android.search.SearchActivity;
import com.drateren.oss.android.source.SourceActivity;
import com.drateren.oss.android.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 16: every command of Cannon.fire, fired from the home screen, and the commands that must start nothing. */
public class CannonTest extends AppTest {

    /**
     * Package id from which the rating and premium store URIs are built.
     */
    private static final String PKG = "com.drateren.oss.android";
    private NavigationActivity home;

    @Before
    public void openHome() {
        sync();
        // The value 1 is what GOTO_HOME is expected to carry back in the same extra.
        home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("navigation_default", 1)).setup().get();
    }

    /**
     * Building through Cannon keeps the tests independent of the command's separator format.
     */
    private Intent fire(String command, String... args) {
        return raw(Cannon.build(command, args));
    }

    /**
     * Returns null when fire started no activity, which is how the "starts nothing" cases are
     * asserted.
     */
    private Intent raw(String cmd) {
        home.fire(cmd);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void screensOfTheApp() {
        Intent video = fire("GOTO_VIDEO", "v1");
        assertScreen(YoutubeActivity.class, video);
        assertEquals("v1", video.getStringExtra("video_id"));

        Intent start = fire("GOTO_HOME");
        assertScreen(NavigationActivity.class, start);
        assertEquals(1, start.getIntExtra("navigation_default", -1));
        // Equality on getFlags means exactly these two flags are set and no other.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());

        assertScreen(EditHomeActivity.class, fire("GOTO_HOME_EDIT"));
        assertScreen(SearchActivity.class, fire("GOTO_SEARCH"));

        Intent source = fire("GOTO_SOURCE", "MMA.Wire", "news");
        assertScreen(SourceActivity.class, source);
        assertEquals("MMA.Wire", source.getStringExtra("source"));
        assertEquals("news", source.getStringExtra("category"));

        Intent restart = fire("RESTART");
        assertScreen(FirstActivity.class, restart);
        // RESTART adds CLEAR_TOP to the two flags GOTO_HOME uses.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags());
    }

    @Test
    public void linksAndOutsideApps() {
        String page = "http://localhost:8765/pages/a102.html";
        Intent web = fire("GOTO_WEB", page);
        assertScreen(WebActivity.class, web);
        assertEquals(page, web.getStringExtra("web_url"));
        // A bare URL with no command prefix is handled like GOTO_WEB.
        assertScreen(WebActivity.class, raw(page));
        SharedPreferences main = home.getSharedPreferences("main", Context.MODE_PRIVATE);
        main.edit().putBoolean("OPEN_LINKS_INTERNALLY", false).commit();
        Intent tab = fire("GOTO_WEB", page);
        assertView(page, tab);
        // With in-app links off, GOTO_WEB opens a Custom Tab: an ACTION_VIEW carrying the session
        // extra.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        main.edit().putBoolean("OPEN_LINKS_INTERNALLY", true).commit();
        assertScreen(WebActivity.class, fire("GOTO_WEB", page));
        // External links go through a Custom Tab even while in-app links are on.
        assertTrue(fire("GOTO_EXTERNAL_LINK", "mailto:a@b.c").hasExtra(CustomTabsIntent.EXTRA_SESSION));

        Intent premium = fire("GOTO_PREMIUM");
        // With no handler for the market URI, premium falls back to the store web page and sets
        // NO_HISTORY.
        assertView("http://play.google.com/store/apps/details?id=" + PKG + ".premium", premium);
        assertTrue((premium.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        storeHandles("market://details?id=" + PKG + ".premium");
        assertView("market://details?id=" + PKG + ".premium", fire("GOTO_PREMIUM"));

        String market = "market://details?id=" + PKG, store = "http://play.google.com/store/apps/details?id=" + PKG;
        // Rating starts nothing until one of its URIs resolves. With only the web page handled it
        // opens that, and once the market URI is handled too it prefers the market URI.
        assertNull(fire("GOTO_RATE"));
        storeHandles(store);
        assertView(store, fire("GOTO_RATE"));
        storeHandles(market);
        assertView(market, fire("GOTO_RATE"));

        Intent chooser = fire("CONTACT_US");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title and the mail subject use the same text, and the address comes from
        // configs.
        assertEquals("MMA app feedback", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("developer@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("MMA app feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent dial = fire("CALL_US");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+10000000000", dial.getDataString());

        // The toggle starts no activity and flips notifications_enabled in the "main" preferences,
        // from its default true to false and back.
        assertNull(fire("TOGGLE_NOTIFICATIONS"));
        assertFalse(main.getBoolean("notifications_enabled", true));
        fire("TOGGLE_NOTIFICATIONS");
        assertTrue(main.getBoolean("notifications_enabled", false));
    }

    /**
     * Registers an activity in a package named store for ACTION_VIEW of url, so code that resolves
     * the intent finds a handler.
     */
    private void storeHandles(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Details";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void malformedCommandsStartNothing() {
        // Null, the prefix alone, an unknown name, and known commands lacking a required argument
        // (video id, category, URL) must all start nothing.
        for (String cmd : new String[]{null, "FIRECANNON", "FIRECANNON::NOPE", "FIRECANNON::GOTO_VIDEO",
                "FIRECANNON::GOTO_SOURCE::MMA.Wire", "FIRECANNON::GOTO_WEB", "FIRECANNON::GOTO_EXTERNAL_LINK"}) {
            // The command is the assertion message, so a failure names its input.
            assertNull(cmd, raw(cmd));
        }
    }
}
