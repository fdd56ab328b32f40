/*
 * Declares the public view fields for a home-section row: a logo, title, category text and a
 * checkbox, with the source views grouped in a LinearLayout. It also has a static inflate that
 * builds the concrete binding through the library's default component. The constructor assigns
 * each final field once, so adapters can set text and check state directly.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for item_edit_home, one selectable home section.
 */
public abstract class ItemEditHomeBinding extends ViewDataBinding {

    @NonNull
    public final TextView category;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout sourceLayout;

    @NonNull
    public final TextView title;

    /**
     * The argument order is category, checkbox, logo, sourceLayout, title; subclasses pass views
     * in this order whatever their slots are.
     */
    protected ItemEditHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView category, CheckBox checkbox, ImageView logo, LinearLayout sourceLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.checkbox = checkbox;
        this.logo = logo;
        this.sourceLayout = sourceLayout;
        this.title = title;
    }

    @NonNull
    public static ItemEditHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies layout parameters only; the row is returned
        // unattached.
        return ViewDataBinding.<ItemEditHomeBinding>inflateInternal(inflater, R.layout.item_edit_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
