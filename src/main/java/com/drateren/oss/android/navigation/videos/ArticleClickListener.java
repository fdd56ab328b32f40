/*
 * Plays a tapped row's video. It reaches the YoutubeActivity through the holder's adapter and asks
 * the player view for its player, leaving the actual load to LoadVideoCallback once the player is
 * ready.
 */
package com.drateren.oss.android.navigation.videos;

import android.view.View;

import com.drateren.oss.android.model.Article;

public final class ArticleClickListener implements View.OnClickListener {
    public final YoutubeActivity.ListAdapter.ViewHolder holder;
    public final Article article;

    @Override
    public final void onClick(View view) {
        holder.adapter.activity.binding.youtubePlayerView.getYouTubePlayerWhenReady(new LoadVideoCallback(holder, article));
    }

    public ArticleClickListener(YoutubeActivity.ListAdapter.ViewHolder holder, Article article) {
        this.holder = holder;
        this.article = article;
    }
}
