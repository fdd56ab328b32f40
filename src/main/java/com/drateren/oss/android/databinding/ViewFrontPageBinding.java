/*
 * Exposes the views of view_front_page as final fields, filled once by a subclass constructor from
 * the mapped view tree. The included skeleton is exposed as the progress binding. inflate passes
 * the layout id and the default binding component to the library, which inflates the layout and
 * returns the binding the library maps to that id.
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
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Base type for view_front_page, a main article above a list of secondary ones, with a skeleton included as progress.
 */
public abstract class ViewFrontPageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final RelativeTimeTextView mainItemAgo;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final ImageView more;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreSource;

    /**
     * Unlike the other fields, this is a binding, not a view; its skeleton field reaches the
     * SkeletonLayout.
     */
    @NonNull
    public final ViewFrontPageCollectionSkeletonBinding progress;

    @NonNull
    public final TextView source;

    @NonNull
    public final TextView title;

    /**
     * The parameters follow the field order, so the subclass must pass its views in this same
     * order, from list first to title last.
     */
    protected ViewFrontPageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ImageView logo, ImageView mainImage, RelativeTimeTextView mainItemAgo, TextView mainTitle, ImageView more, LinearLayout moreLayout, TextView moreSource, ViewFrontPageCollectionSkeletonBinding progress, TextView source, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.logo = logo;
        this.mainImage = mainImage;
        this.mainItemAgo = mainItemAgo;
        this.mainTitle = mainTitle;
        this.more = more;
        this.moreLayout = moreLayout;
        this.moreSource = moreSource;
        this.progress = progress;
        this.source = source;
        this.title = title;
    }

    @NonNull
    public static ViewFrontPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewFrontPageBinding>inflateInternal(inflater, R.layout.view_front_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
