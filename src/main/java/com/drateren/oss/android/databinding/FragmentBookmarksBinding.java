/*
 * Declares the public view fields for the bookmarks layout, plus a static inflate that builds the
 * concrete binding with the library's default component. Each field is final and filled once by
 * the constructor, so callers reach the views directly rather than looking them up.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;

/**
 * Base type for fragment_bookmarks: the bookmark list and the layout shown when it is empty.
 */
public abstract class FragmentBookmarksBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Subclasses pass in views already found in the layout, in this argument order: emptyLayout,
     * then recyclerView.
     */
    protected FragmentBookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentBookmarksBinding>inflateInternal(inflater, R.layout.fragment_bookmarks, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
