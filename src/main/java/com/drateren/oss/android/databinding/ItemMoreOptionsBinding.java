/*
 * Holds typed references to the two TextViews of item_more_options and inflates that layout
 * through ViewDataBinding.inflateInternal with the default binding component. The concrete
 * subclass passes the views it finds to the protected constructor, which keeps them in the final
 * fields bookmark and share.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for item_more_options, the bookmark and share actions.
 */
public abstract class ItemMoreOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView bookmark;

    @NonNull
    public final TextView share;

    /**
     * The order is bookmark, then share. The subclass matches this order when picking views from
     * its slot array.
     */
    protected ItemMoreOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bookmark, TextView share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.share = share;
    }

    @NonNull
    public static ItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding for the newly inflated view. The view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemMoreOptionsBinding>inflateInternal(inflater, R.layout.item_more_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
