/*
 * Checks the bottom navigation. Each tab shows its fragment in the container and sets the toolbar
 * title, the background and text colours, and the visibility of the left and edit icons. The
 * chosen tab survives recreation; back from another tab returns to Home, and back on Home finishes
 * the activity. A second test registers a measurement event listener and waits for an event named
 * after the fragment of the tab just chosen.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.bookmarks.BookmarksFragment;
import com.drateren.oss.android.navigation.home.HomeFragment;
import com.drateren.oss.android.navigation.more.MoreFragment;
import com.drateren.oss.android.navigation.videos.VideosFragment;
import com.google.android.gms.measurement.AppMeasurement;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Jobs 3 (tabs) and 21 (analytics of tab changes). */
public class NavigationTest extends AppTest {

    /**
     * An item of 0 checks the current tab without clicking. light picks the normal colour pair and
     * false picks the inverse one. icons is the expected visibility of both toolbar icons.
     */
    private static void assertTab(NavigationActivity activity, int item, Class<? extends Fragment> type, String title,
                                  boolean light, int icons) {
        if (item != 0) {
            activity.findViewById(item).performClick();
            // Fragment transactions commit later on the main looper, so the wait helper gets a
            // turn before the container is read.
            waitFor(() -> true);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(type, shown.getClass());
        assertEquals(title, activity.binding.toolbarTitle.getText().toString());
        int background = activity.getColor(light ? R.color.colorPrimary : R.color.colorPrimaryInverse);
        // The cast holds only while the toolbar background is a ColorDrawable; any other drawable
        // makes it throw ClassCastException.
        assertEquals(background, ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor());
        int text = activity.getColor(light ? R.color.textColorPrimary : R.color.textColorPrimaryInverse);
        assertEquals(text, activity.binding.toolbarTitle.getCurrentTextColor());
        assertEquals(icons, activity.binding.leftIcon.getVisibility());
        assertEquals(icons, activity.binding.toolbarEdit.getVisibility());
    }

    @Test
    public void tabsSwitchSurviveRecreationAndBackReturnsHome() {
        ActivityController<NavigationActivity> controller = launchHome();
        NavigationActivity activity = controller.get();
        assertTab(activity, 0, HomeFragment.class, "MMA News", true, View.VISIBLE);
        // Videos is the only tab with inverse colours, and Home is the only one that shows the
        // icons.
        assertTab(activity, R.id.navigation_videos, VideosFragment.class, "Videos", false, View.INVISIBLE);
        assertTab(activity, R.id.navigation_bookmarks, BookmarksFragment.class, "Bookmarks", true, View.INVISIBLE);
        assertTab(activity, R.id.navigation_more, MoreFragment.class, "More", true, View.INVISIBLE);

        // recreate() keeps the controller but builds a new activity, so the old reference is
        // replaced.
        activity = controller.recreate().get();
        assertTab(activity, 0, MoreFragment.class, "More", true, View.INVISIBLE);
        activity.onBackPressed();
        waitFor(() -> true);
        assertTab(activity, 0, HomeFragment.class, "MMA News", true, View.VISIBLE);
        assertFalse(activity.isFinishing());
        // No wait is needed here: the activity is already marked finishing when the call returns.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabChangeIsLogged() {
        NavigationActivity activity = launchHome().get();
        // A CopyOnWriteArrayList, because the listener may add while waitFor reads on another
        // thread.
        List<String> events = new CopyOnWriteArrayList<>();
        AppMeasurement.getInstance(activity).registerOnMeasurementEventListener((origin, name, params, time) -> events.add(name));
        activity.findViewById(R.id.navigation_videos).performClick();
        waitFor(() -> events.contains("VideosFragment"));
    }
}
