/*
 * Holds typed references for the view_collection layout: a logo, a title, a more link with its
 * text, a RecyclerView and the binding of an included layout. The static inflate asks
 * ViewDataBinding.inflateInternal for the layout with the default binding component. The subclass
 * hands the found views to the protected constructor, which stores each one once.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;

/**
 * Base type for view_collection, a titled list of items with a skeleton included as progress.
 */
public abstract class ViewCollectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreSource;

    /**
     * This field holds a binding object for the included layout, not a View. Its own views are
     * reached through it.
     */
    @NonNull
    public final ViewCollectionSkeletonBinding progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * The views arrive in the order logo, moreLayout, moreSource, progress, recyclerView, title.
     */
    protected ViewCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, LinearLayout moreLayout, TextView moreSource, ViewCollectionSkeletonBinding progress, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.moreLayout = moreLayout;
        this.moreSource = moreSource;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static ViewCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root gets the new view only when attachToRoot is true. Otherwise it only supplies layout
        // parameters.
        return ViewDataBinding.<ViewCollectionBinding>inflateInternal(inflater, R.layout.view_collection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
