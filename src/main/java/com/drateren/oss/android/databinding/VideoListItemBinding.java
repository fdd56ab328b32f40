package com.drateren.oss.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for video_list_item, which has no views with ids.
 */
public abstract class VideoListItemBinding extends ViewDataBinding {

    protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
