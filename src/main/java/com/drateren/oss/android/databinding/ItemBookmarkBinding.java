/*
 * Declares the public view fields for a bookmark row and the bindable item variable behind the
 * title. setItem is left to the subclass, which stores the Article, flags it dirty and schedules a
 * rebind. getItem returns whatever was last set, which may be null. The static inflate builds the
 * concrete binding through the library's default component.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;
import com.drateren.oss.android.model.Article;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Base type for item_bookmark; the title is bound from the item variable.
 */
public abstract class ItemBookmarkBinding extends ViewDataBinding {

    @NonNull
    public final RelativeTimeTextView ago;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView source;

    @NonNull
    public final TextView title;

    /**
     * Written only by setItem in the subclass; executeBindings reads it to fill the title.
     */
    @Bindable
    protected Article mItem;

    protected ItemBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeTimeTextView ago, ImageView image, ImageView more, TextView source, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ago = ago;
        this.image = image;
        this.more = more;
        this.source = source;
        this.title = title;
    }

    /**
     * Implementations must store the item and request a rebind, or the title keeps its old text.
     */
    public abstract void setItem(@Nullable Article item);

    @Nullable
    public Article getItem() {
        // Returns null until setItem has been called, or after it was called with null.
        return mItem;
    }

    @NonNull
    public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies layout parameters only; list adapters usually
        // inflate rows this way.
        return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
