/*
 * Holds a typed reference to the SkeletonLayout root of view_collection_skeleton, set once by a
 * subclass constructor. ViewCollectionBindingImpl exposes it as its progress binding.
 */
package com.drateren.oss.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Base type for view_collection_skeleton, whose root is the skeleton.
 */
public abstract class ViewCollectionSkeletonBinding extends ViewDataBinding {

    @NonNull
    public final SkeletonLayout skeleton;

    protected ViewCollectionSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount, SkeletonLayout skeleton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skeleton = skeleton;
    }
}
