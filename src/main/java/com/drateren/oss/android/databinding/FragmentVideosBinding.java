/*
 * Declares the public view fields for the videos layout: an error image, a progress bar, and a
 * list inside a pull-to-refresh container. It also has a static inflate that builds the concrete
 * binding through the library's default component. Each field is final and assigned once in the
 * constructor, so the hosting fragment can toggle visibility or attach adapters right after
 * inflation.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drateren.oss.android.R;

/**
 * Base type for fragment_videos: the video list inside a pull-to-refresh layout, an error image and a progress bar.
 */
public abstract class FragmentVideosBinding extends ViewDataBinding {

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The argument order is errorImage, progressBar, recyclerView, swipeRefresh; subclasses must
     * follow it regardless of slot numbers.
     */
    protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView errorImage, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorImage = errorImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies layout parameters only and the view is returned
        // unattached.
        return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
