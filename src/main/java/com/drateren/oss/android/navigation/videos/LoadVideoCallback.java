/*
 * Receives the ready player for a tapped list row and loads that row's article id as the video
 * from second 0. It then attaches the activity's tracker, so that video's id and position are what
 * YoutubeActivity's onSaveInstanceState stores.
 */
package com.drateren.oss.android.navigation.videos;

import com.drateren.oss.android.model.Article;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

public final class LoadVideoCallback implements YouTubePlayerCallback {
    public final YoutubeActivity.ListAdapter.ViewHolder holder;
    public final Article article;

    @Override
    public final void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        youTubePlayer.loadVideo(article.getArticleId(), 0);
        youTubePlayer.addListener(holder.adapter.activity.tracker);
    }

    public LoadVideoCallback(YoutubeActivity.ListAdapter.ViewHolder holder, Article article) {
        this.holder = holder;
        this.article = article;
    }
}
