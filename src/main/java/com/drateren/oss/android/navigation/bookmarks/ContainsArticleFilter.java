/*
 * Predicate matching articles whose id equals the held article's id ignoring case; the held
 * article's id is read first, so it must not be null.
 */
package com.drateren.oss.android.navigation.bookmarks;

import com.drateren.oss.android.model.Article;

import java.util.function.Predicate;

public final class ContainsArticleFilter implements Predicate<Article> {

    public final Article article;

    public ContainsArticleFilter(Article article) {

        this.article = article;
    }

    @Override
    public final boolean test(Article article) {

        return this.article.getArticleId().equalsIgnoreCase(article.getArticleId());
    }
}
