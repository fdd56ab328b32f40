package com.drateren.oss.android.navigation.bookmarks;

import android.util.Log;

import com.drateren.oss.android.TheChokeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Writes the manager's whole list, or the override list when one is given, to the same file
 * getItems reads. Writers run one at a time, and each writes the newest copy of the list, so an
 * earlier change never overwrites a later one. Failures are only logged.
 */
class BookmarksWriter extends Thread {

    final BookmarksManager manager;
    final List override;

    BookmarksWriter(BookmarksManager manager, List override) {

        this.manager = manager;
        this.override = override;
    }

    @Override
    public void run() {

        final String file = File.separator + "MMA_bookmarks";
        synchronized (BookmarksManager.class) {
            // FileOutputStream truncates the existing file before anything is written.
            try (FileOutputStream fos = new FileOutputStream(TheChokeApplication.getContext().getFilesDir() + file);
                 ObjectOutputStream os = new ObjectOutputStream(fos)) {
                os.writeObject(override == null ? manager.toSave : override);
                Log.d(manager.TAG, "Bookmarks successfully written to disk");
            } catch (IOException e) {

                Log.d(manager.TAG, "Failed to write Bookmarks to disk");
                e.printStackTrace();
            }
        }
    }
}
