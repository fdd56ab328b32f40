/*
 * Holds typed references to the four id'd views of item_grid_sourced: ago, image, source and
 * title. The static inflate asks ViewDataBinding.inflateInternal to inflate the layout with the
 * default binding component. The concrete subclass finds the views and passes them through the
 * protected constructor, which stores each one once in a final field.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Base type for item_grid_sourced; image is a direct child of the RelativeLayout root.
 */
public abstract class ItemGridSourcedBinding extends ViewDataBinding {

    @NonNull
    public final RelativeTimeTextView ago;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView source;

    @NonNull
    public final TextView title;

    /**
     * Views must be passed in the order ago, image, source, title. _localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    protected ItemGridSourcedBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeTimeTextView ago, ImageView image, TextView source, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ago = ago;
        this.image = image;
        this.source = source;
        this.title = title;
    }

    @NonNull
    public static ItemGridSourcedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is
        // returned unattached.
        return ViewDataBinding.<ItemGridSourcedBinding>inflateInternal(inflater, R.layout.item_grid_sourced, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
