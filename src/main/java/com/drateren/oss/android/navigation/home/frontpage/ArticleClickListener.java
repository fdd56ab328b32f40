/*
 * Handles taps on a secondary article's title or image. It passes the article to its row holder,
 * which fires the article's action through the adapter's CannonInterface.
 */
package com.drateren.oss.android.navigation.home.frontpage;

import android.view.View;

import com.drateren.oss.android.model.Article;

public final class ArticleClickListener implements View.OnClickListener {
    public final FrontPageSecondaryAdapter.ViewHolder holder;
    public final Article article;

    public ArticleClickListener(FrontPageSecondaryAdapter.ViewHolder viewHolder, Article article) {
        this.holder = viewHolder;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        this.holder.fire(this.article);
    }
}
