package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.drateren.oss.android.R;

/**
 * Base type for activity_source: a toolbar with a follow action over the article grid, and a
 * banner ad slot.
 */
public abstract class ActivitySourceBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;

    @NonNull
    public final FrameLayout addLayout;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final TextView follow;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ProgressBar moreProgress;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Parameters are in alphabetical order; the Impl passes views in exactly this order.
     */
    protected ActivitySourceBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, FrameLayout addLayout, RecyclerView container, TextView follow, ProgressBar loader, ProgressBar moreProgress, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.addLayout = addLayout;
        this.container = container;
        this.follow = follow;
        this.loader = loader;
        this.moreProgress = moreProgress;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Inflates activity_source with no parent and without attaching it.
     */
    @NonNull
    public static ActivitySourceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySourceBinding>inflateInternal(inflater, R.layout.activity_source, null, false, DataBindingUtil.getDefaultComponent());
    }
}
