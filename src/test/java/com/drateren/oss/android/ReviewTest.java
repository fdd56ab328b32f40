/*
 * Checks the in-app review prompt. Three splash launches raise the launch counter to three.
 * Main-screen launches then repeat until the PlayCore log shows a review request. A failed review
 * task leaves rating_applied unset and a completed one sets it, after which up to twenty more
 * launches make no request.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.ReviewFlowListener;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Tasks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 18: the Play in-app review prompt after the stand-in's launch count, and its remembered completion. */
public class ReviewTest extends AppTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    /**
     * Counts the PlayCore log lines that mention requestInAppReview, which is the sign of a
     * request this test reads.
     */
    private static long requests() {
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }

    /** Launches until one asks for a review: each launch draws at random (49 in 99) whether to ask. */
    private static NavigationActivity launches(int count) {
        NavigationActivity activity = null;
        // Stops after the first launch that logs a request, so at most count activities are built,
        // and it returns null when count is 0.
        for (int i = 0; i < count && requests() == 0; i++) {
            activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        }
        return activity;
    }

    @Test
    public void completedReviewIsNotAskedAgain() {
        // Marked accepted up front, as after a tap on the privacy sheet's OK.
        prefs().edit().putBoolean("privacy_notice", true).apply();
        for (int i = 0; i < 3; i++) {
            FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // Each splash must start its next screen before another begins, so every launch is
            // counted.
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        }
        assertEquals(3, InterstitialAdUtils.getAppInitLaunchCounter());
        NavigationActivity activity = launches(20);
        assertTrue(requests() > 0);

        FakeReviewManager manager = new FakeReviewManager(activity);
        // A task that ended with an exception must leave rating_applied false.
        new ReviewFlowListener(activity, manager).onComplete(Tasks.b(new Exception("no review")));
        waitFor(() -> true);
        assertFalse(prefs().getBoolean("rating_applied", false));
        new ReviewFlowListener(activity, manager).onComplete(manager.requestReviewFlow());
        waitFor(() -> prefs().getBoolean("rating_applied", false));

        // Clearing the log resets requests() to zero, so the final count sees only the new
        // launches.
        ShadowLog.clear();
        launches(20);
        assertEquals(0, requests());
    }
}
