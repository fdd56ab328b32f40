package com.drateren.oss.android.navigation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drateren.oss.android.AppTest;
import com.drateren.oss.android.R;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.source.SourceActivity;
import com.drateren.oss.android.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 4: the home tab's sections, and HomeManager.addingAd. */
public class HomeTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        waitFor(() -> row.findViewById(R.id.more_layout).getVisibility() == View.VISIBLE);
        return row;
    }

    private static HomeViewModel section(String type, String category, String data) {
        HomeViewModel model = new HomeViewModel();
        model.type = type;
        model.category = category;
        model.data = data;
        return model;
    }

    @Test
    public void homeShowsTheServerSections() throws Exception {
        NavigationActivity activity = launchHome().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(5));

        View news = row(list, 0);
        TextView title = news.findViewById(R.id.title);
        assertEquals("News", title.getText().toString());
        assertEquals(Color.parseColor("#212121"), title.getCurrentTextColor());
        assertEquals(3, ((RecyclerView) news.findViewById(R.id.list)).getAdapter().getItemCount());
        news.findViewById(R.id.main_title).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/pages/a101.html"));

        View wire = row(list, 2);
        assertEquals(Color.parseColor("#1565C0"), ((TextView) wire.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(4, ((RecyclerView) wire.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        waitFor(() -> wire.findViewById(R.id.logo).getVisibility() == View.VISIBLE);
        wire.findViewById(R.id.more_layout).performClick();
        Intent source = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("MMA.Wire", source.getStringExtra("source"));
        assertEquals("news", source.getStringExtra("category"));

        RecyclerView.Adapter<?> old = list.getAdapter();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> list.getAdapter() != old && !refresh.isRefreshing());
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void savedHomeWinsAndFailedSectionsGo() throws Exception {
        List<HomeViewModel> saved = new ArrayList<>(Arrays.asList(section("collection", "news", "No.Such Source"),
                section("front_page", "events", "Event Desk"), section("collection", "events", "Card.Watch")));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "homescreen");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(saved);
        }
        NavigationActivity activity = launchHome().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Event Desk", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(1, list.getAdapter().getItemViewType(1));
    }

    @Test
    public void bannerAfterEveryFiveSections() {
        HomeManager manager = HomeManager.getInstance();
        List<HomeViewModel> ten = sections(10);
        assertEquals(ten, manager.addingAd(ten, 5));
        launchHome().get();
        assertNull(manager.addingAd(null, 5));
        assertEquals(Collections.emptyList(), manager.addingAd(new ArrayList<>(), 5));
        List<HomeViewModel> four = sections(4);
        assertEquals(four, manager.addingAd(four, 5));
        assertEquals(5, manager.addingAd(sections(5), 5).size());
        List<HomeViewModel> eleven = manager.addingAd(ten, 5);
        assertEquals(11, eleven.size());
        assertEquals("ad:1", eleven.get(5).data);
        List<HomeViewModel> twelve = manager.addingAd(sections(12), 5);
        assertEquals(14, twelve.size());
        assertEquals("home_ad", twelve.get(5).type);
        assertEquals("ad:2", twelve.get(10).data);
    }

    private static List<HomeViewModel> sections(int count) {
        List<HomeViewModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(section("collection", "news", "s" + i));
        }
        return list;
    }
}
