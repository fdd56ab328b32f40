/*
 * Callbacks a home adapter offers its rows: storing loaded articles or a collection on the
 * matching model, looking up a cached object by key, and removing a row.
 */
package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.HomeViewModel;

public interface AdapterInterface {

    void cachedArticles(HomeViewModel model, CollectionViewModel collection);
    void cachedArticles(HomeViewModel model, Articles articles);
    Object cached(String key);
    void removeItem(int position);
}
