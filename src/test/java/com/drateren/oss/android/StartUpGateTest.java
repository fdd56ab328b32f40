/*
 * Drives the splash screen through repeated launches to check the launch counter, the ad countdown
 * shown once the counter has reached 3, the first-run preference writes and the stored version.
 * Each launch clears the ConfigsManager singleton, builds FirstActivity and waits until it starts
 * NavigationActivity. The counter and the "main" preferences carry over from one launch to the
 * next within a test, so the order of launches in each test is what the assertions count on.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.navigation.NavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1's rules: the launch counter and interstitial gate, first-run subscription and the stored version. */
public class StartUpGateTest extends AppTest {

    /**
     * One call is one app start. Clearing ConfigsManager's static instance by reflection keeps the
     * new activity from reusing the one an earlier launch left behind. The helper returns only
     * after the handover to NavigationActivity has happened and its target has been checked.
     */
    private static FirstActivity launch() throws Exception {
        setStatic(ConfigsManager.class, "instance", null);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at,
        // so later checks in the same activity start from an empty queue.
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    /**
     * The preferences file where the tests below find the notifications flag and the version
     * number, opened through the application context.
     */
    private static SharedPreferences main() {
        return TheChokeApplication.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    @Test
    public void interstitialAfterTheLaunchCounter() throws Exception {
        // The first launch counts 1 and hides the countdown; two more launches take the counter to
        // 3.
        View countdown = launch().findViewById(R.id.count_down_wrapper);
        assertEquals(1, InterstitialAdUtils.getAppInitLaunchCounter());
        assertEquals(View.GONE, countdown.getVisibility());
        launch();
        launch();
        assertEquals(3, InterstitialAdUtils.getAppInitLaunchCounter());

        // The fourth launch leaves the counter at 3 instead of raising it to 4, and shows the
        // countdown wrapper with its text starting from 3.
        FirstActivity fourth = launch();
        assertEquals(3, InterstitialAdUtils.getAppInitLaunchCounter());
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.count_down_wrapper).getVisibility());
        assertEquals("Loading ad in 3...", ((TextView) fourth.findViewById(R.id.count_text)).getText().toString());
    }

    @Test
    public void leavingDuringTheCountdownStaysOut() throws Exception {
        // Three launches bring the counter to 3, so the next start shows the countdown, as in the
        // test above.
        launch();
        launch();
        launch();
        setStatic(ConfigsManager.class, "instance", null);
        // Not setup(): its idle could run the whole sync and the first tick before the loop below.
        ActivityController<FirstActivity> controller =
                Robolectric.buildActivity(FirstActivity.class).create().start().postCreate(null).resume();
        View countdown = controller.get().findViewById(R.id.count_down_wrapper);
        // One task at a time up to the sync's end, which starts the countdown before its first tick.
        oneTaskAtATime(() -> countdown.getVisibility() == View.VISIBLE, () -> { });
        // The activity is torn down mid-countdown, then five seconds of queued main-looper time
        // are run; no activity may have been started from it in that time.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void firstRunThenNewVersion() throws Exception {
        // On the first run notifications are switched on and no version is stored. The flag is
        // then turned off by hand to see whether a later launch overwrites it.
        launch();
        assertTrue(main().getBoolean("notifications_enabled", false));
        assertFalse(main().contains("version_number"));
        main().edit().putBoolean("notifications_enabled", false).commit();

        // The second launch stores the version string but keeps the user's off setting, so the
        // first-run default is applied only once.
        launch();
        assertEquals("2.0.3", main().getString("version_number", ""));
        assertFalse(main().getBoolean("notifications_enabled", true));
    }
}
