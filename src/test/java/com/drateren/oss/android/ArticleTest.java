/*
 * Drives articles through real screens under Robolectric. One test taps list rows and checks which
 * activity each article's action starts. The other opens the "more" bottom sheet on three screens
 * and checks bookmarking and sharing. Articles are built from JSON by the static article helper,
 * which BookmarksTest also reuses. Each test calls sync first, and the BookmarksManager singleton
 * carries saved articles from one step into the next screen's list.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;
import com.drateren.oss.android.navigation.videos.YoutubeActivity;
import com.drateren.oss.android.search.SearchActivity;
import com.drateren.oss.android.source.SourceActivity;
import com.drateren.oss.android.web.WebActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;


/** Jobs 5 and 6: an article's action from a list, and its "more" sheet on each screen that shows articles. */
public class ArticleTest extends AppTest {

    /**
     * Every expected page URL is rebuilt from this base plus the id, e.g. id a101 gives PAGES +
     * "a101.html".
     */
    private static final String PAGES = "http://localhost:8765/pages/";

    /**
     * Gson fills the Article by its JSON field names, and the title becomes "Title " plus the id.
     * The id and action are spliced in unescaped, so neither may contain a double quote.
     */
    static Article article(String id, String action) {
        return new Gson().fromJson("{\"articleId\":\"" + id + "\",\"title\":\"Title " + id + "\",\"source\":\"Fight Daily\","
                + "\"timestamp\":\"1718900000\",\"articleAction\":\"" + action + "\"}", Article.class);
    }

    /**
     * Extras the source screen reads to pick which source and category it lists.
     */
    static Intent source(String source, String category) {
        return new Intent().putExtra("source", source).putExtra("category", category);
    }

    @Test
    public void tapFiresTheArticleAction() {
        sync();
        SourceActivity activity = Robolectric.buildActivity(SourceActivity.class, source("Fight Daily", "news")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.container);
        // The grid fills after its load, so clicking before rows exist would find no child.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // With the default preference a web action opens the in-app web screen, passing the page
        // in the web_url extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGES + "a101.html", web.getStringExtra("web_url"));

        // commit writes synchronously, so the second tap already sees links turned off and starts
        // a plain ACTION_VIEW with the URL as data.
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("OPEN_LINKS_INTERNALLY", false).commit();
        grid.getChildAt(0).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(PAGES + "a101.html", tab.getDataString());
        // Each tap starts exactly one activity, so the queue is empty afterwards.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A bookmarked video article becomes the home screen's first bookmark row; tapping it
        // passes the id that follows the last separator in its action.
        BookmarksManager.getInstance().saveItem(article("dQ4wX9kLm2A", "FIRECANNON::GOTO_VIDEO::dQ4wX9kLm2A"));
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("dQ4wX9kLm2A", video.getStringExtra("video_id"));
    }

    @Test
    public void moreSheetBookmarksAndShares() {
        sync();
        Activity[] screens = {
                Robolectric.buildActivity(NavigationActivity.class).setup().get(),
                Robolectric.buildActivity(SearchActivity.class).setup().get(),
                Robolectric.buildActivity(SourceActivity.class, source("Fight Daily", "news")).setup().get()};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            // Each screen gets its own article, e.g. i = 2 gives id a102 and page a102.html.
            Article item = article("a10" + i, "FIRECANNON::GOTO_WEB::" + PAGES + "a10" + i + ".html");
            more(screen, item).findViewById(R.id.bookmark).performClick();
            // The lookup must find the saved article by an id that differs only in case and
            // carries an empty action.
            assertTrue(BookmarksManager.getInstance().contains(article("A10" + i, "")));

            View sheet = more(screen, item);
            // Once the article is bookmarked, a reopened sheet hides its bookmark button.
            assertEquals(View.GONE, sheet.findViewById(R.id.bookmark).getVisibility());
            sheet.findViewById(R.id.share).performClick();
            // Share wraps an ACTION_SEND with the page URL as text inside a chooser.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(PAGES + "a10" + i + ".html", share.getStringExtra(Intent.EXTRA_TEXT));
            // Idling runs the queued dismissal, after which the sheet must be detached from its
            // window.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sheet.isAttachedToWindow());
        }
        // An action without the command prefix gives share nothing to start.
        more(screens[0], article("a109", PAGES + "a109.html")).findViewById(R.id.share).performClick();
        assertNull(shadowOf(screens[0]).getNextStartedActivity());
    }

    /**
     * The screen answers a MoreEvent on the default EventBus by showing a sheet under this tag.
     * Idling the main looper first lets the fragment transaction run, otherwise findFragmentByTag
     * would return null. The sheet's view is returned so its buttons can be clicked.
     */
    private static View more(Activity screen, Article item) {
        EventBus.getDefault().post(new MoreEvent(item));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("bottom_sheet_more_fragment");
        assertTrue(sheet.getDialog().isShowing());
        return sheet.requireView();
    }
}
