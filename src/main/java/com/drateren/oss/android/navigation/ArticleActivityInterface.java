/*
 * Callbacks that a host activity provides for bookmarking and sharing an article.
 */
package com.drateren.oss.android.navigation;

import com.drateren.oss.android.model.Article;

public interface ArticleActivityInterface {
    void saveItem(Article article);

    void shareItem(Article article);
}
