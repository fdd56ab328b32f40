/*
 * Exercises the videos tab. It holds a list of channel rows, each with a horizontal strip that
 * loads a first page of videos and asks for more when scrolled to its end, plus an error image and
 * pull to refresh. tab opens NavigationActivity on a given tab and strip waits for a row's inner
 * list to be bound; YoutubeTest reuses both. Tests shape the served JSON with serve before calling
 * sync, then open the tab.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.videos.VideosFragment;
import com.drateren.oss.android.navigation.videos.youtube.YoutubeCollection;
import com.drateren.oss.android.network.RestClient;
import com.drateren.oss.android.network.S3Service;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Job 8: the videos tab's channel rows, their strips and further pages, the error image and pull to refresh. */
public class VideosTest extends AppTest {

    /**
     * Index 2 is the tab whose first fragment is VideosFragment, as rowsLoadStripsAndFurtherPages
     * asserts.
     */
    static NavigationActivity tab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class);
        return Robolectric.buildActivity(NavigationActivity.class, intent.putExtra("navigation_default", tab)).setup().get();
    }

    /**
     * Waits twice: first for the row's view holder to exist, then for its inner RecyclerView to
     * get an adapter. A row can be laid out before its strip is bound, so only the second wait
     * makes the returned strip usable.
     */
    static RecyclerView strip(RecyclerView rows, int row) {
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        RecyclerView strip = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler_view);
        waitFor(() -> strip.getAdapter() != null);
        return strip;
    }

    /** Gives Fight Clips 13 videos: a first page of 10 and a further page of 3. */
    private static void olderClips(JsonObject data) {
        // Channel 0 is Fight Clips. Four copies of its first video are appended under new article
        // ids and timestamps, so the 9 served videos become 13, which the strip pages through as
        // 10 and then 3.
        JsonArray videos = data.getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("videos");
        for (int i = 0; i < 4; i++) {
            // deepCopy makes each added video its own object, so setting the id on one copy does
            // not change the others or the original.
            JsonObject video = videos.get(0).getAsJsonObject().deepCopy();
            video.addProperty("articleId", "older" + i);
            video.addProperty("timestamp", "100000000" + i);
            videos.add(video);
        }
    }

    @Test
    public void rowsLoadStripsAndFurtherPages() throws Exception {
        // Puts two channels with no videos ahead of the served ones. Each is a copy of channel 1
        // with a new id and an empty video list.
        serve(data -> {
            JsonArray channels = data.getAsJsonArray("channels"), shown = new JsonArray();
            olderClips(data);
            for (String id : new String[]{"empty-a", "empty-b"}) {
                JsonObject empty = channels.get(1).getAsJsonObject().deepCopy();
                empty.addProperty("id", id);
                empty.add("videos", new JsonArray());
                shown.add(empty);
            }
            shown.addAll(channels);
            data.add("channels", shown);
        });
        sync();
        oneRequestAtATime();
        NavigationActivity activity = tab(2);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof VideosFragment);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Two rows, not four: the two empty channels get no row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        RecyclerView clips = strip(rows, 0);
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Fight Clips", title.getText().toString());
        // Only the first page of 10 of the 13 videos is shown at first.
        waitFor(() -> clips.getAdapter().getItemCount() == 10);
        RecyclerView.Adapter<?> first = clips.getAdapter();
        // Binds the row again, as scrolling it off screen and back does.
        rows.getAdapter().notifyItemChanged(0);
        // A new adapter shows the rebind replaced the strip's adapter instead of keeping the first
        // one.
        waitFor(() -> strip(rows, 0).getAdapter() != first);
        RecyclerView again = strip(rows, 0);
        // Keeps scrolling to the last item until the further page arrives. The 3 older videos are
        // then appended to the first 10, giving 13.
        waitFor(() -> {
            again.scrollToPosition(again.getAdapter().getItemCount() - 1);
            return again.getAdapter().getItemCount() > 10;
        });
        assertEquals(13, again.getAdapter().getItemCount());
        rows.scrollToPosition(1);
        // Weigh-ins is scrolled far to the right and must settle at its 8 videos.
        RecyclerView weighIns = strip(rows, 1);
        weighIns.scrollBy(2000, 0);
        waitFor(() -> weighIns.getAdapter().getItemCount() == 8);
        // After a successful load the error image stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.error_image).getVisibility());
    }

    @Test
    public void reboundRowKeepsItsOwnVideos() throws Exception {
        // Only the older clips are added here, so row 0 is Fight Clips and row 1 is Weigh-ins.
        serve(VideosTest::olderClips);
        sync();
        RecyclerView rows = tab(2).findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        RecyclerView clips = strip(rows, 0);
        // Children must be laid out as well, or the later scrollBy would have nothing to move and
        // would not reach the end.
        waitFor(() -> clips.getAdapter().getItemCount() == 10 && clips.getChildCount() > 0);
        rows.scrollToPosition(1);
        RecyclerView weighIns = strip(rows, 1);
        waitFor(() -> weighIns.getAdapter().getItemCount() == 8);
        rows.scrollToPosition(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The holder is cast to YoutubeCollection so the test can call bind and isLoading on it
        // directly.
        YoutubeCollection row = (YoutubeCollection) rows.findViewHolderForAdapterPosition(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();

        // Fight Clips' next page is asked for, then the row shows Weigh-ins before the reply.
        clips.scrollBy(5000, 0);
        // The request for the next page has already started by the time scrollBy returns, so
        // loading is true before any reply.
        assertTrue(row.isLoading());
        // Binds the same holder to position 1 (Weigh-ins) while the Fight Clips page is still
        // outstanding.
        adapter.onBindViewHolder(row, 1);
        // The row is bound to a Fight Clips not loaded yet, then to Weigh-ins again before that reply.
        HomeViewModel unloaded = new HomeViewModel();
        unloaded.data = "fight-clips";
        row.bind(unloaded, 0);
        adapter.onBindViewHolder(row, 1);
        // Once the held replies finish, the late Fight Clips replies must not take the row over:
        // it still shows the Weigh-ins title and its 8 videos.
        repliesDone();
        assertEquals("Weigh-ins & Face-offs", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(8, ((RecyclerView) row.itemView.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void failedListShowsErrorUntilRefreshed() throws Exception {
        sync();
        // RestClient's private s3Service is swapped by reflection for one aimed at a missing path
        // on the same test server, so the channel list fails. The original is kept so it can be
        // put back.
        Field field = RestClient.class.getDeclaredField("s3Service");
        field.setAccessible(true);
        Object service = field.get(RestClient.getInstance());
        // The callback executor posts onto the main looper, so the failure callbacks run when the
        // test idles that looper.
        field.set(RestClient.getInstance(), new Retrofit.Builder().baseUrl("http://localhost:8765/missing/")
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(S3Service.class));
        View screen = tab(2).getSupportFragmentManager().getFragments().get(0).getView();
        View error = screen.findViewById(R.id.error_image);
        // On failure the error image shows and the progress bar is hidden.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        // The working service goes back before the refresh, so the refresh has to clear the error.
        field.set(RestClient.getInstance(), service);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // The private mListener field is read by reflection so the refresh callback can be run
        // directly, without faking a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
        // The refresh ends with the spinner stopped and the error image hidden again.
        assertFalse(swipe.isRefreshing());
    }
}
