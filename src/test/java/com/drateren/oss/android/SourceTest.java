/*
 * Checks SourceActivity for two sources: the toolbar title, a two-column grid, the ad banner being
 * hidden, paging past ten items, and the placeholder shown when a cell is rebound to an article
 * without an image. A second test opens the activity from a HomeViewModel that has only a
 * category. A third drives EndlessRecyclerOnScrollListener on a bare list of 100 rows, each 10 px
 * high. No page is asked for while loading is reported; once loading clears, each later downward
 * step near the end asks for the next page number.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.source.SourceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 13: SourceActivity's grid, pages, title and banner; the endless scroll trigger it pages with. */
public class SourceTest extends AppTest {

    /** Binds the cell at from, once its image has loaded, to the article at to, which has none. */
    private static void rebindShowsPlaceholder(RecyclerView grid, int from, int to) throws Exception {
        // Each page that lands binds every cell again, so the grid's pages come in first.
        do {
            // isLoading is checked after each round, because a round can end with the next page
            // already requested.
            repliesDone();
        } while (((SourceActivity) grid.getContext()).isLoading());
        // The holder is null until the cell at from is laid out.
        waitFor(() -> grid.findViewHolderForAdapterPosition(from) != null);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(from);
        ImageView image = cell.itemView.findViewById(R.id.image);
        // Picasso hands loaded images over in batches, 200 ms apart.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getCreatedFromResId tells the placeholder apart from a loaded bitmap. The loop ends
            // once the cell's drawable no longer comes from R.drawable.placeholder.
            return shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.placeholder;
        });
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter()).onBindViewHolder(cell, to);
        // Runs the image work for the rebound cell before its drawable is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gridPagesTitleAndBanner() throws Exception {
        serve(data -> data.getAsJsonArray("articles").get(1).getAsJsonObject().addProperty("image", ""));
        sync();
        ActivityController<SourceActivity> controller = Robolectric.buildActivity(SourceActivity.class, ArticleTest.source("news", "news"));
        // Only create() runs at first, so the banner can be forced visible before start and
        // resume. The check below then shows that the activity hides the banner itself.
        SourceActivity activity = controller.create().get();
        View banner = activity.findViewById(R.id.add_layout);
        banner.setVisibility(View.VISIBLE);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("News", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.container);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("Champion & challenger trade words at the open workout",
                ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Cell 0 holds the first article, which has an image, and article 1 was served with an
        // empty image.
        rebindShowsPlaceholder(grid, 0, 1);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Scrolling to the last cell makes the grid load at least one more page, for 10 or more
        // items.
        waitFor(() -> grid.getAdapter().getItemCount() >= 10);

        // The same category under another source name: "MMA.Wire" keeps its spelling as the title,
        // whereas "news" above showed as "News".
        SourceActivity wire = Robolectric.buildActivity(SourceActivity.class, ArticleTest.source("MMA.Wire", "news")).setup().get();
        assertEquals("MMA.Wire", ((TextView) wire.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView wireGrid = wire.findViewById(R.id.container);
        waitFor(() -> wireGrid.getChildCount() > 0);
        assertEquals("Lightweight title fight set for the summer card",
                ((TextView) wireGrid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Reversed here, because in this grid the article without an image is first and a pictured
        // one is at position 1.
        rebindShowsPlaceholder(wireGrid, 1, 0);
    }

    @Test
    public void modelWithoutSourceOpens() {
        sync();
        HomeViewModel model = new HomeViewModel();
        model.category = "news";
        // Only the category is set on the model, yet the activity must open and show its follow
        // button.
        SourceActivity activity = Robolectric.buildActivity(SourceActivity.class, new Intent().putExtra("MODEL", model)).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.follow).getVisibility());
    }

    @Test
    public void endlessScrollLoadsNearTheEndWhenIdle() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layout = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Each row is 10 px high, so the 100 px viewport laid out below shows 10 rows.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return 100;
            }
        });
        // An array cell, so the loading check passed to the listener reads changes made later in
        // the test.
        boolean[] loading = {true};
        List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layout, () -> loading[0]) {
            public void onLoadMore(int page) {
                pages.add(page);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        // 850 px puts row 85 at the top, with rows 85 to 94 in view, but loading is reported so no
        // page is asked for.
        list.scrollBy(0, 850);
        assertTrue(pages.isEmpty());

        loading[0] = false;
        // Moving back 10 px makes row 84 the first visible one, and this step asks for nothing.
        list.scrollBy(0, -10);
        assertEquals(84, layout.findFirstVisibleItemPosition());
        assertTrue(pages.isEmpty());
        // Each 10 px step down from there asks for one page, first 2 and then 3. loading stays
        // false throughout, so neither call is held back.
        list.scrollBy(0, 10);
        list.scrollBy(0, 10);
        assertEquals(List.of(2, 3), pages);
    }
}
