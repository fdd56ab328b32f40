/*
 * Checks the normal start-up path and its failure path. FirstActivity syncs with the test backend
 * and starts NavigationActivity on the home tab, whose section list fills once the sync is done.
 * With the backend stopped, the splash instead shows a retry button and a toast. After the backend
 * is back, a click on retry syncs again and hands over.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartUpTest extends AppTest {

    @Test
    public void launchGoesHomeAfterTheSync() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // The extra is 1, and building NavigationActivity from this same intent below shows
        // HomeFragment first.
        assertEquals(1, next.getIntExtra("navigation_default", -1));
        // Dropping the CredentialsHandler singleton makes the getters go through a new instance,
        // so the non-empty keys are not just values an older instance held.
        setStatic(CredentialsHandler.class, "instance", null);
        assertFalse(CredentialsHandler.getAccessKeyId().isEmpty());
        assertFalse(CredentialsHandler.getSecretAccessKey().isEmpty());

        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        RecyclerView sections = home.findViewById(R.id.recycler_view);
        // The adapter can be set before any sections arrive, so both the adapter and a non-zero
        // count are waited for.
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        assertNotNull(sections.getChildAt(0));
        assertEquals(View.VISIBLE, home.binding.toolbarEdit.getVisibility());
    }

    @Test
    public void failedSyncShowsRetryThatSyncsAgain() throws Exception {
        // The backend is restarted in the finally block even if an assertion fails, so no later
        // step or test is left without it.
        stopBackend();
        FirstActivity activity;
        try {
            activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            waitFor(() -> activity.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.startup_error_message), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            startBackend();
        }
        // The backend is up again here. The progress view shows straight after the click, before
        // the new sync's reply has arrived.
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
