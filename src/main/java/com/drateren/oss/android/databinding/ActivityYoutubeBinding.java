package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.drateren.oss.android.R;

/**
 * Base type for activity_youtube: the player above the list of other videos.
 */
public abstract class ActivityYoutubeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    /**
     * Parameters are in alphabetical order; the Impl passes views in exactly this order.
     */
    protected ActivityYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, YouTubePlayerView youtubePlayerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.youtubePlayerView = youtubePlayerView;
    }

    /**
     * Inflates activity_youtube with no parent and without attaching it.
     */
    @NonNull
    public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityYoutubeBinding>inflateInternal(inflater, R.layout.activity_youtube, null, false, DataBindingUtil.getDefaultComponent());
    }
}
