/*
 * Wraps the view_batman layout for the data binding library. The static inflate passes the layout
 * id and the default binding component to ViewDataBinding.inflateInternal and returns the binding.
 * No views are exposed as fields.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for view_batman, the empty home row; it has no views with ids.
 */
public abstract class ViewBatmanBinding extends ViewDataBinding {

    protected ViewBatmanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewBatmanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the view stays
        // detached.
        return ViewDataBinding.<ViewBatmanBinding>inflateInternal(inflater, R.layout.view_batman, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
