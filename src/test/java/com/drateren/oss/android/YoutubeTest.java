/*
 * Follows a tap on a strip entry in the videos tab into YoutubeActivity. It checks the intent the
 * activity gets, its list scrolled to the tapped entry, the video loaded into the player, and that
 * the playback second survives recreation, also after another entry is picked. The player runs in
 * a WebView, so ready plays both the network's part and the iframe page's part, and played reads
 * the last javascript: URL the player loaded.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.videos.YoutubeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 9: the player screen opened from a strip entry, its list, the video it plays and the second it keeps. */
public class YoutubeTest extends AppTest {

    /**
     * Depth-first search for the first WebView under view, returning null when there is none. The
     * instanceof test in the loop condition lets views that are not groups end the loop at once.
     */
    private static WebView player(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Plays the host's part (the default network is up) and the YouTube iframe page's (the player is ready). */
    private static YouTubePlayerBridge ready(Activity activity) {
        // Every registered network callback is told the active network is available. The looper
        // then runs what that posted, before the bridge is looked up under the name the player
        // registered it by.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(connectivity.getActiveNetwork()));
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = player(activity.findViewById(R.id.youtube_player_view));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return bridge;
    }

    /**
     * Idles first so that any loadVideo call still queued has reached the WebView before its last
     * URL is read.
     */
    private static String played(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(player(activity.findViewById(R.id.youtube_player_view))).getLastLoadedUrl();
    }

    @Test
    public void tapPlaysVideoAndKeepsSecond() {
        sync();
        NavigationActivity videos = VideosTest.tab(2);
        RecyclerView clips = VideosTest.strip(videos.findViewById(R.id.recycler_view), 0);
        // Fight Clips serves 9 videos, all on the first page; entry 7 is the one tapped.
        waitFor(() -> clips.getAdapter().getItemCount() == 9);
        clips.scrollToPosition(7);
        waitFor(() -> clips.findViewHolderForAdapterPosition(7) != null);
        clips.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole strip list plus the tapped id, which matches the list's
        // entry 7.
        List<Article> list = (List<Article>) intent.getSerializableExtra("video_list");
        String id = list.get(7).getArticleId();
        assertEquals(id, intent.getStringExtra("video_id"));

        ActivityController<YoutubeActivity> controller = Robolectric.buildActivity(YoutubeActivity.class, intent).setup();
        RecyclerView entries = controller.get().findViewById(R.id.list);
        assertEquals(9, entries.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) entries.getLayoutManager();
        // The list opens scrolled so that entry 7 is on screen and the top entry is not the first
        // visible one.
        assertTrue(layout.findFirstVisibleItemPosition() > 0 && layout.findLastVisibleItemPosition() >= 7);
        YouTubePlayerBridge bridge = ready(controller.get());
        // A fresh start plays the tapped video from second 0.0.
        assertEquals("javascript:loadVideo('" + id + "',0.0)", played(controller.get()));

        // The reported 42.5 seconds must survive recreate. The new activity needs its own ready
        // call and bridge.
        bridge.sendVideoCurrentTime("42.5");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        bridge = ready(controller.get());
        assertEquals("javascript:loadVideo('" + id + "',42.5)", played(controller.get()));

        // The list is looked up again because recreate built a new activity and views.
        entries = controller.get().findViewById(R.id.list);
        int other = ((LinearLayoutManager) entries.getLayoutManager()).findFirstVisibleItemPosition();
        entries.findViewHolderForAdapterPosition(other).itemView.performClick();
        String picked = list.get(other).getArticleId();
        // Picking an entry loads it from 0.0 at once.
        assertEquals("javascript:loadVideo('" + picked + "',0.0)", played(controller.get()));
        // What the iframe page reports on a load, then while it plays.
        bridge.sendVideoId(picked);
        bridge.sendVideoCurrentTime("42.0");
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the picked video resumes at 42.0, so the kept video follows the
        // bridge's reported id, not the intent's video_id.
        controller.recreate();
        ready(controller.get());
        assertEquals("javascript:loadVideo('" + picked + "',42.0)", played(controller.get()));
    }

    @Test
    public void emptyIdFinishes() {
        // An empty video_id and a missing one both make the activity finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class).putExtra("video_id", "");
        assertTrue(Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(YoutubeActivity.class).setup().get().isFinishing());
    }
}
