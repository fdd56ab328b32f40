package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.HomeViewModel;

/**
 * Calls from home row holders back to their adapter: store loaded data on a row, look up a cached
 * ad by key, or remove a row.
 */
public interface AdapterInterface {

    void cachedArticles(HomeViewModel model1, CollectionViewModel model2);
    void cachedArticles(HomeViewModel viewModel1, Articles viewModel2);
    Object cached(String key);
    void removeItem(int position);
}
