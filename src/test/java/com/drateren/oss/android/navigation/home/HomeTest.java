/*
 * Tests the home tab: the sections the backend serves or that a saved file lists, how each row
 * draws and where its taps lead, pull to refresh with changed data, late replies for rows that
 * were rebound, and HomeManager.addingAd. Helpers build HomeViewModel sections, scroll to a row
 * and wait for it to fill, and serve data with the configs' cacheTime set to 0. addingAd inserts
 * an ad entry after each run of five sections when more sections follow.
 */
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import java.util.function.Consumer;

/** Job 4: the home tab's sections, and HomeManager.addingAd. */
public class HomeTest extends AppTest {

    /**
     * Scrolls the row into view, waits for its holder, then takes the more link becoming visible
     * as the sign the row has been filled.
     */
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

    /** The given data with the configs' cacheTime at 0, and with extra for a further change. */
    private static void serveUncached(Consumer<JsonObject> extra) throws Exception {
        // Every config named cacheTime gets the value "0", then extra makes its own edits. Both
        // changes go into the same served data.
        serve(data -> {
            for (JsonElement config : data.getAsJsonArray("configs")) {
                if (config.getAsJsonObject().get("name").getAsString().equals("cacheTime")) {
                    config.getAsJsonObject().addProperty("value", "0");
                }
            }
            extra.accept(data);
        });
    }

    @Test
    public void homeShowsTheServerSections() throws Exception {
        serveUncached(data -> { });
        NavigationActivity activity = launchHome().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // Seven entries, with view type 3 at position 5.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(5));

        // The first row is News: its title colour, 3 list items and the main article title.
        View news = row(list, 0);
        TextView title = news.findViewById(R.id.title);
        assertEquals("News", title.getText().toString());
        assertEquals(Color.parseColor("#212121"), title.getCurrentTextColor());
        assertEquals(3, ((RecyclerView) news.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("Champion & challenger trade words at the open workout", ((TextView) news.findViewById(R.id.main_title)).getText().toString());
        RecyclerView daily = row(list, 1).findViewById(R.id.list);
        waitFor(() -> daily.getChildCount() > 0);
        assertEquals("Coach says the new camp is \"the best yet\"", ((TextView) daily.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Tapping the main title opens WebActivity on that article's page.
        news.findViewById(R.id.main_title).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/pages/a101.html"));

        // The third row uses a different title colour and a grid of 4. Its logo shows once loaded,
        // and its more link opens SourceActivity with the source name and the category.
        View wire = row(list, 2);
        assertEquals(Color.parseColor("#1565C0"), ((TextView) wire.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(4, ((RecyclerView) wire.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        waitFor(() -> wire.findViewById(R.id.logo).getVisibility() == View.VISIBLE);
        wire.findViewById(R.id.more_layout).performClick();
        Intent source = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("MMA.Wire", source.getStringExtra("source"));
        assertEquals("news", source.getStringExtra("category"));

        // Article 1 is renamed and given a later timestamp. After the refresh it heads both the
        // News row's main title and the third row's grid.
        serveUncached(data -> {
            JsonObject article = data.getAsJsonArray("articles").get(1).getAsJsonObject();
            article.addProperty("title", "Breaking: new card");
            article.addProperty("timestamp", "1900000000");
        });
        RecyclerView.Adapter<?> old = list.getAdapter();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        // The private mListener field is read by reflection so the refresh can be run without a
        // pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Both a new adapter and a stopped spinner must be seen, so the checks below read the
        // refreshed data.
        waitFor(() -> list.getAdapter() != old && !refresh.isRefreshing());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Breaking: new card", ((TextView) row(list, 0).findViewById(R.id.main_title)).getText().toString());
        RecyclerView grid = row(list, 2).findViewById(R.id.recycler_view);
        assertEquals("Breaking: new card", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void savedHomeWinsAndFailedSectionsGo() throws Exception {
        // A copy of source 1 renamed Quiet Corner is added, so that name exists as a source on the
        // server.
        serve(data -> {
            JsonObject quiet = data.getAsJsonArray("sources").get(1).getAsJsonObject().deepCopy();
            quiet.addProperty("name", "Quiet Corner");
            data.getAsJsonArray("sources").add(quiet);
        });
        // Six saved sections mixing collections and front pages, some naming sources the server
        // does not have.
        List<HomeViewModel> saved = new ArrayList<>(Arrays.asList(section("collection", "news", "Quiet Corner"),
                section("front_page", "news", "No.Such Source"), section("collection", "news", "Gone.Source"),
                section("collection", "events", "Gone.Too"), section("collection", "events", "Card.Watch"),
                section("front_page", "events", "Event Desk")));
        // Java-serialized into the app's files directory under "homescreen" before launch, where
        // this test expects the app to find it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "homescreen");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(saved);
        }
        oneRequestAtATime();
        NavigationActivity activity = launchHome().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three entries, built from the saved list rather than the 7 served ones: Card.Watch, an
        // entry of view type 3, then Event Desk. The other four saved sections get no row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Card.Watch", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemViewType(1));
        assertEquals("Event Desk", ((TextView) row(list, 2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void reboundRowsIgnoreTheirEarlierSection() throws Exception {
        RecyclerView list = launchHome().get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        row(list, 0);
        BaseViewHolder card = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        // A section without data asks for nothing.
        card.bind(section("front_page", "news", null), 0);
        // Each row is bound to another section, then to its own again before that section's reply.
        card.bind(section("front_page", "news", "No.Such Source"), 0);
        // Rebinds the holder to its own position 0 before the No.Such Source reply has come; after
        // the replies the list still has 7 entries.
        adapter.onBindViewHolder(card, 0);
        repliesDone();
        assertEquals(7, adapter.getItemCount());

        View wire = row(list, 2);
        BaseViewHolder grid = (BaseViewHolder) list.findViewHolderForAdapterPosition(2);
        // The grid row is pointed at Cage Report, then rebound to position 2. After the replies
        // its first article must be the one this section shows, not one from Cage Report.
        grid.bind(section("collection", "news", "Cage Report"), 2);
        adapter.onBindViewHolder(grid, 2);
        repliesDone();
        RecyclerView articles = wire.findViewById(R.id.recycler_view);
        waitFor(() -> articles.getChildCount() > 0);
        assertEquals("Lightweight title fight set for the summer card",
                ((TextView) articles.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void bannerAfterEveryFiveSections() {
        HomeManager manager = HomeManager.getInstance();
        List<HomeViewModel> ten = sections(10);
        // Before the home screen has launched, ten sections come back unchanged.
        assertEquals(ten, manager.addingAd(ten, 5));
        launchHome().get();
        // After launch, null gives null, an empty list gives an empty list, and 4 or 5 sections
        // get no ad, since no section follows the fifth.
        assertNull(manager.addingAd(null, 5));
        assertEquals(Collections.emptyList(), manager.addingAd(new ArrayList<>(), 5));
        List<HomeViewModel> four = sections(4);
        assertEquals(four, manager.addingAd(four, 5));
        assertEquals(5, manager.addingAd(sections(5), 5).size());
        // Ten sections give 11: five sections, "ad:1" at index 5, then five more.
        List<HomeViewModel> eleven = manager.addingAd(ten, 5);
        assertEquals(11, eleven.size());
        assertEquals("ad:1", eleven.get(5).data);
        // Twelve sections give 14: ads at indexes 5 and 11, with two sections after the second ad.
        List<HomeViewModel> twelve = manager.addingAd(sections(12), 5);
        assertEquals(14, twelve.size());
        assertEquals("home_ad", twelve.get(5).type);
        assertEquals("ad:2", twelve.get(11).data);
    }

    /**
     * Collection sections named s0 up to s(count - 1).
     */
    private static List<HomeViewModel> sections(int count) {
        List<HomeViewModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(section("collection", "news", "s" + i));
        }
        return list;
    }
}
