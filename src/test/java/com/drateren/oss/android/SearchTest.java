/*
 * Drives SearchActivity against served articles whose second entry has an empty image. Typing
 * searches after a 500 ms pause, and each result title bolds the query. Scrolling to the end loads
 * more, and a tap on a row or its more button opens WebActivity or the bottom sheet. A new search
 * changes the adapter once. A keyboard submit followed by Enter must not show the no-results view
 * or duplicate articles. Clear empties both the list and the text, and a search with no hits names
 * its query.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.search.SearchActivity;
import com.drateren.oss.android.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Job 12: SearchActivity against the backend's search. */
public class SearchTest extends AppTest {

    @Test
    public void searchWhileTypingAndOnSubmit() throws Exception {
        // The second article's empty image is what the rebind check below relies on.
        serve(data -> data.getAsJsonArray("articles").get(1).getAsJsonObject().addProperty("image", ""));
        sync();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.edit_text);
        View progress = activity.findViewById(R.id.progress);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        text.setText("fig");
        // "fig" is replaced after 300 ms, before its pause ends, so only "fight" searches. Nothing
        // has started 499 ms later, and the next 1 ms completes the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        text.setText("fight");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNotEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        waitFor(() -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Lightweight title fight set for the summer card", title.getText().toString());
        // The title is a Spanned with one bold StyleSpan over exactly the query text, here
        // "fight".
        Spanned shown = (Spanned) title.getText();
        StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("fight", shown.subSequence(shown.getSpanStart(bold[0]), shown.getSpanEnd(bold[0])).toString());
        // A row with an image bound again to the first result, which has none.
        RecyclerView.ViewHolder pictured = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, pictured.itemView.findViewById(R.id.image).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(pictured, 0);
        assertEquals(View.GONE, pictured.itemView.findViewById(R.id.image).getVisibility());

        // Reaching the last row asks for the next page, and the list holds 8 articles once it
        // lands.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The more button opens the sheet through a fragment transaction, which runs on the next
        // idle.
        list.getChildAt(0).findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet_more_fragment"));

        // An array cell, so the anonymous observer can count onChanged calls.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                changes[0]++;
            }
        });
        text.setText("fightzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // One onChanged for the whole search, not one per step of it.
        assertEquals(1, changes[0]);

        text.setText("fight");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // What the framework sends on for a search action left unconsumed, before either reply.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // One task at a time, so a "No article found" from the cancelled first search shows whether its
        // failure comes before or after the reply.
        View none = activity.findViewById(R.id.no_results_layout);
        oneTaskAtATime(() -> list.getChildCount() > 0, () -> assertNotEquals(View.VISIBLE, none.getVisibility()));
        // The extra real-time wait and idle give any late reply from the cancelled search time to
        // land, and it must still not show the no-results view.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, none.getVisibility());
        // items is private, so reflection reads it. The distinct count falls short if the results
        // of both searches were added.
        Field items = SearchActivity.class.getDeclaredField("items");
        items.setAccessible(true);
        List<Article> results = (List<Article>) items.get(activity);
        assertEquals(results.size(), results.stream().map(Article::getArticleId).distinct().count());

        // A search is left in flight when clear is tapped; its reply must not refill the list or
        // show the no-results view.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.findViewById(R.id.clear).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("", text.getText().toString());
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertNotEquals(View.VISIBLE, none.getVisibility());

        // Submitted just before the typing pause ends, which then comes before the reply.
        text.setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The message carries the query exactly as typed.
        assertEquals("No article found for zzz", ((TextView) activity.findViewById(R.id.no_results_text)).getText().toString());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
