/*
 * Holds typed references to the three id'd views of item_youtube_list: image, time and title. The
 * layout is inflated through ViewDataBinding.inflateInternal with the default binding component.
 * The concrete subclass passes the views it finds to the protected constructor, which stores them
 * in final fields.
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
 * Base type for item_youtube_list, one row of the player screen's video list.
 */
public abstract class ItemYoutubeListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeTimeTextView time;

    @NonNull
    public final TextView title;

    /**
     * The order here is image, time, title, so the time view is the second argument.
     */
    protected ItemYoutubeListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, RelativeTimeTextView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.time = time;
        this.title = title;
    }

    @NonNull
    public static ItemYoutubeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root lends layout parameters, and it receives the inflated view only when attachToRoot
        // is true.
        return ViewDataBinding.<ItemYoutubeListBinding>inflateInternal(inflater, R.layout.item_youtube_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
