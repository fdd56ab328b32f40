/*
 * Checks the home screen's bookmark list and BookmarksManager against the MMA_bookmarks file in
 * the app's files directory. Tests seed the file by serialising an ArrayList of Articles, then
 * null the manager's static instance so the next getInstance loads the file again. reread does the
 * same after joining the background writers, so the list it returns is what reached disk. Expected
 * order puts the most recently saved article first, and the list shows items in stored order.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;
import com.drateren.oss.android.web.WebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7: the bookmarks tab over the MMA_bookmarks file, and BookmarksManager's rules. */
public class BookmarksTest extends AppTest {

    /**
     * The action opens the page named after the id in the web screen.
     */
    private static Article article(String id) {
        return ArticleTest.article(id, "FIRECANNON::GOTO_WEB::http://localhost:8765/pages/" + id + ".html");
    }

    private static File file() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "MMA_bookmarks");
    }

    /** Waits for the file writes. */
    private static void written() throws InterruptedException {
        // Joins each live thread whose class is named BookmarksWriter, so pending saves and
        // deletes have finished before the file is read. Threads started after this snapshot are
        // not waited for.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals("BookmarksWriter")) {
                t.join();
            }
        }
    }

    private static List<Article> reread() throws Exception {
        written();
        // Without this, getInstance would return the cached items instead of loading the file.
        setStatic(BookmarksManager.class, "instance", null);
        return BookmarksManager.getInstance().getItems();
    }

    private static List<String> ids(List<Article> items) {
        List<String> ids = new ArrayList<>();
        items.forEach(a -> ids.add(a.getArticleId()));
        return ids;
    }

    @Test
    public void listTapAndSwipe() throws Exception {
        NavigationActivity empty = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // With no bookmarks file yet, the empty layout shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_layout).getVisibility());

        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            // Written as the ArrayList type the manager reads back, in the order expected on
            // screen.
            out.writeObject(new ArrayList<>(Arrays.asList(article("a103"), article("a102"), article("a101"))));
        }
        // The first activity already created an instance holding the empty list, so it is dropped
        // before the file is read.
        setStatic(BookmarksManager.class, "instance", null);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View emptyLayout = activity.findViewById(R.id.empty_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, emptyLayout.getVisibility());
        assertEquals("Title a103", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Title a101", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/pages/a102.html", web.getStringExtra("web_url"));

        // ItemTouchHelper keeps its callback in the private mCallback field, so it is read
        // reflectively from whichever item decoration is an ItemTouchHelper.
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        // Swiping the middle row removes it from the adapter at once and from the file, e.g. a103
        // a102 a101 becomes a103 a101.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("a103", "a101"), ids(reread()));

        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        // Waits for layout after the removal, so that position 0 has a view holder again.
        waitFor(() -> list.getChildCount() == 1);
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        // Removing the last row brings back the empty layout and leaves an empty list on disk.
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());
        assertTrue(reread().isEmpty());
    }

    @Test
    public void recycledRowDropsItsImage() throws Exception {
        // An image the stand-in lacks: the row shows it is there without decoding one.
        Article pictured = new Gson().fromJson("{\"articleId\":\"a101\",\"title\":\"Title a101\","
                + "\"image\":\"http://localhost:8765/img/none.png\"}", Article.class);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(new ArrayList<>(Arrays.asList(pictured, article("a102"))));
        }
        RecyclerView list = Robolectric.buildActivity(NavigationActivity.class).setup().get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        // Row 0 shows its image view because its article has an image URL. Rebinding the same
        // holder to position 1, whose article has none, must hide the view, so a recycled row
        // never keeps the previous picture.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void managerSavesTogglesAndStores() throws Exception {
        BookmarksManager manager = BookmarksManager.getInstance();
        Article a = article("a101"), b = article("a102");
        // A second tap while the first one's write runs.
        manager.saveItem(a);
        manager.saveItem(b);
        manager.saveItem(b);
        // Saving b twice keeps a single entry, and the newest comes first, giving a102 a101 both
        // in memory and on disk.
        assertEquals(Arrays.asList("a102", "a101"), ids(manager.getItems()));
        assertEquals(Arrays.asList("a102", "a101"), ids(reread()));

        // reread replaced the singleton, so the fresh instance is fetched.
        manager = BookmarksManager.getInstance();
        // contains matches ids without regard to case, and deleteItem matches the same way.
        // Deleting an id that is absent changes nothing.
        assertTrue(manager.contains(article("A101")));
        assertFalse(manager.contains(article("a103")));
        manager.deleteItem(article("a103"));
        manager.deleteItem(article("A101"));
        assertEquals(Arrays.asList("a102"), ids(manager.getItems()));
        assertEquals(Arrays.asList("a102"), ids(reread()));

        // Bytes that are no serialised list make loading fall back to an empty list instead of
        // failing.
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write("not a list".getBytes());
        }
        assertTrue(reread().isEmpty());
    }
}
