/*
 * Checks the banner slots of the home list. After a scroll, the row at adapter position 5 must
 * hold, in its ad_host, the AdView that activity.ad returns for "ad:1", and "ad:2" must give a
 * view tagged "ad:2". A first request for "ad:7" must return null and a repeat must return a view.
 * Destroying the activity must empty the host and detach the banner.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 20: banner ad slots of the home tab. */
public class AdsTest extends AppTest {

    @Test
    public void slotsPreloadFillTheHomeRowAndGoWithTheActivity() {
        ActivityController<NavigationActivity> controller = launchHome();
        NavigationActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // Scrolling to 6 gets position 5 laid out, so its view holder exists for the wait below.
        list.scrollToPosition(6);
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);
        ViewGroup host = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ad_host);

        AdView banner = activity.ad("ad:1", false);
        assertEquals("ad:1", banner.getTag());
        assertSame(banner, host.getChildAt(0));
        assertEquals("ad:2", activity.ad("ad:2", false).getTag());
        // The same call is expected to give null first and a view second, so these two lines must
        // stay in this order.
        assertNull(activity.ad("ad:7", false));
        assertNotNull(activity.ad("ad:7", false));

        controller.pause().stop().destroy();
        assertEquals(0, host.getChildCount());
        assertNull(banner.getParent());
    }
}
