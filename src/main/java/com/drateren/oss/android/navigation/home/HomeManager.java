/*
 * Keeps the home screen's list of sections in memory, persists it with Java serialization to a
 * file named homescreen in the app's files directory, and hands it to callers with banner ad
 * placeholders inserted. One shared instance comes from getInstance, and the constructor and
 * getItems fill items from disk when it is unset. loadHome serves the stored list when it has
 * entries and otherwise fetches the prod home list over the network. clearAll, pinToHome and
 * setItems change items and then call saveItemsToDisk, which writes a snapshot on a background
 * thread.
 */
package com.drateren.oss.android.navigation.home;

import android.util.Log;

import com.drateren.oss.android.TheChokeApplication;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.network.RestClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeManager {

    /**
     * This is the live list that getItems returns. pinToHome adds to it in place, so callers share
     * this instance until setItems or clearAll replaces it.
     */
    private List<HomeViewModel> items;
    // The newest list to save, copied on the thread that changes items.
    private volatile List<HomeViewModel> toSave;

    private static HomeManager instance;

    private HomeManager() {
        // loadItemsFromDisk assigns items itself and never returns null, so after construction
        // items holds either the file's list or an empty one.
        if (loadItemsFromDisk() != null) items = loadItemsFromDisk();
    }

    public static HomeManager getInstance() {
        if (instance == null) return instance = new HomeManager();
        else return instance;
    }

    /**
     * Reads the serialized list and stores it in items as a side effect. A file holding null
     * yields an empty list. A missing or unreadable file keeps the previous items, or gives an
     * empty list if there were none.
     */
    private List<HomeViewModel> loadItemsFromDisk() {
        Log.d("HomeManager", "Loading Home from disk");
        try (FileInputStream fileIn = new FileInputStream(TheChokeApplication.getContext().getFilesDir() + File.separator + "homescreen");
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            items = (List<HomeViewModel>) in.readObject();
            if (items == null) items = new ArrayList<>();
        } catch (IOException | ClassNotFoundException i) {
            Log.d("HomeManager", "Failed to load Home from disk");
            i.printStackTrace();
            if (items == null) items = new ArrayList<>();
        }

        return items;
    }

    // Inserts a banner ad placeholder after every `rate` items, never at the end of the list.
    List<HomeViewModel> addingAd(List<HomeViewModel> list, int rate) {
        // A null or empty list, a rate of zero or less, or disabled banner ads return the input
        // list itself rather than a copy.
        if (list == null || rate <= 0 || !Utils.bannerAdEnabled() || list.size() == 0)
            return list;

        // One placeholder goes in per full group of rate items, minus one when the size is an
        // exact multiple so none lands last. With 10 items at rate 5 that gives 2 - 1 = 1, placed
        // at index 5 of an 11-item result.
        int adCount = list.size() / rate;
        if (list.size() % rate == 0) adCount -= 1;
        ArrayList<HomeViewModel> result = new ArrayList<>(list);

        // Placeholders are built with the 1-based loop index. With 12 items and rate 5, they land
        // at indices 5 and 11 of the result, after the 5th and the 10th item.
        for (int i = 1; i <= adCount; i++) {
            HomeViewModel dmy = new HomeViewModel(i);
            result.add(i * (rate + 1) - 1, dmy);
        }

        return result;
    }

    public void clearAll() {
        items = new ArrayList<>();
        saveItemsToDisk();
    }

    public boolean contains(HomeViewModel model) {
        return getItems().stream().anyMatch(new SameIdPredicate(model));
    }

    ArrayList<HomeViewModel> getItems() {
        if (items == null) items = loadItemsFromDisk();
        if (items == null) items = new ArrayList<>();
        return (ArrayList<HomeViewModel>) items;
    }

    public void loadHome(HomeCallback callback) {
        // A non-empty stored list answers at once on the caller's thread, and otherwise the
        // network reply arrives later. addingAd copies before inserting, so placeholders never
        // reach the stored list.
        List<HomeViewModel> _items = addingAd(getItems(), 5);
        if (!_items.isEmpty()) callback.onResponse(_items);
        else
            RestClient.getInstance()
                    .s3Service()
                    .home("prod")
                    .enqueue(
                            new Callback<List<HomeViewModel>>() {
                                @Override
                                public void onResponse(
                                        Call<List<HomeViewModel>> call,
                                        Response<List<HomeViewModel>> response) {
                                    if (response.body() != null) {
                                        List<HomeViewModel> body = response.body();
                                        // The raw reply becomes items, so later calls serve it
                                        // from memory. Only the copy sent to the callback carries
                                        // placeholders.
                                        HomeManager.this.items = body;
                                        callback.onResponse(addingAd(body, 5));
                                    } else {
                                        // A missing body and a network failure both report null to
                                        // the callback.
                                        callback.onResponse(null);
                                    }
                                }

                                @Override
                                public void onFailure(
                                        Call<List<HomeViewModel>> call, Throwable t) {
                                    callback.onResponse(null);
                                }
                            });
    }

    public void pinToHome(HomeViewModel model) {
        getItems().add(model);

        saveItemsToDisk();
    }

    /**
     * Each call starts a new thread and returns before the write completes. The threads write one
     * at a time, each the newest copy, so a later save is never overwritten by an earlier one.
     */
    void saveItemsToDisk() {
        // Copying on the caller's thread lets later changes to items go ahead while the background
        // write serializes its own list.
        toSave = new ArrayList<>(items);
        Thread thread =
                new Thread() {
                    @Override
                    public void run() {
                        // Locking the class object makes writer threads take turns on the same
                        // file.
                        synchronized (HomeManager.class) {
                            try (FileOutputStream fileOut =
                                        new FileOutputStream(
                                                TheChokeApplication.getContext().getFilesDir() + File.separator + "homescreen");
                                 ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
                                out.writeObject(toSave);
                                Log.d("HomeManager", "Home successfully written to disk");
                            } catch (IOException i) {
                                Log.d("HomeManager", "Failed to write Home to disk");
                                i.printStackTrace();
                            }
                        }
                    }
                };
        thread.start();
    }

    public void setItems(List<HomeViewModel> items) {
        this.items = items;
        saveItemsToDisk();
    }
}
