/*
 * Keeps the bookmarked articles in one list, loaded lazily from a serialized file in the app's
 * files directory and handed out to callers as is. Each change to the list copies it into toSave
 * and starts a BookmarksWriter thread, which writes that copy back to the same file. Lookups and
 * deletes match articles by id ignoring case, but saveItem checks for duplicates with the list's
 * own contains.
 */
package com.drateren.oss.android.navigation.bookmarks;

import android.util.Log;

import com.drateren.oss.android.TheChokeApplication;
import com.drateren.oss.android.model.Article;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class BookmarksManager {

    private static BookmarksManager instance;
    List<Article> items;
    // The newest list to save, copied on the thread that changes items.
    volatile List<Article> toSave;
    public final String TAG;

    private BookmarksManager() {

        TAG = BookmarksManager.class.getSimpleName();
    }

    /**
     * Created on first call; later calls return the same instance.
     */
    public static BookmarksManager getInstance() {

        if (instance == null) {

            instance = new BookmarksManager();
        }
        return instance;
    }

    public boolean contains(Article article) {

        return getItems().stream().anyMatch(new ContainsArticleFilter(article));

    }

    public void deleteItem(final Article article) {

        final Optional<Article> articleMatch = getItems().stream().filter(new DeleteTargetFilter(article)).findFirst();
        if (articleMatch.isPresent()) {

            items.remove(articleMatch.get());
            toSave = new ArrayList<>(items);
            // A null override makes the writer save toSave.
            new BookmarksWriter(BookmarksManager.this, null).start();
        }
    }

    public List<Article> getItems() {

        // The file is read only once; later calls return the cached list, including any changes
        // made to it.
        if (items == null) {

            Log.d(TAG, "Bookmarks Home from disk");
            List<Article> home;
            final String file = File.separator + "MMA_bookmarks";
            try (FileInputStream fis = new FileInputStream(TheChokeApplication.getContext().getFilesDir() + file);
                 ObjectInputStream is = new ObjectInputStream(fis)) {
                home = (List<Article>) is.readObject();
            } catch (IOException | ClassNotFoundException e) {

                Log.d(TAG, "Failed to load Bookmarks from disk");
                e.printStackTrace();
                // A missing or unreadable file starts an empty list.
                home = new ArrayList<>();
            }
            items = home;
        }
        // Covers a file that holds a serialized null.
        if (items == null) {

            items = new ArrayList<>();
        }
        return items;
    }

    public void saveItem(final Article article) {

        if (!getItems().contains(article)) {

            // Inserted at index 0, so the newest bookmark comes first.
            items.add(0, article);
            toSave = new ArrayList<>(items);
            new BookmarksWriter(BookmarksManager.this, null).start();
        }
    }
}
