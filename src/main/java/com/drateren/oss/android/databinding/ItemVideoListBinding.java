/*
 * Holds typed references to the three id'd views of item_video_list: ago, image and title. The
 * static inflate hands the layout id and the default binding component to
 * ViewDataBinding.inflateInternal. The concrete subclass passes the found views to the protected
 * constructor, which stores them in the final fields.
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
 * Base type for item_video_list, one video in a horizontal collection strip.
 */
public abstract class ItemVideoListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeTimeTextView ago;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Parameter order is ago, image, title. The subclass picks the matching slots for this order.
     */
    protected ItemVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeTimeTextView ago, ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ago = ago;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the view is not added to root, and root is used only for layout
        // parameters.
        return ViewDataBinding.<ItemVideoListBinding>inflateInternal(inflater, R.layout.item_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
