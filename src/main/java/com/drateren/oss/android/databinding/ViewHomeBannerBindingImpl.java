/*
 * Binds view_home_banner in two slots: the root FrameLayout in slot 0 and ad_host in slot 1, found
 * through its id. The layout has no include, variables or observed fields. The only state is
 * mDirtyFlags: invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

public class ViewHomeBannerBindingImpl extends ViewHomeBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ad_host goes to slot 1, so the array size passed in the constructor is 2, one slot more
        // than the highest index.
        sViewsWithIds.put(R.id.ad_host, 1);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ViewHomeBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewHomeBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 becomes the public adHost, while slot 0, the root, is kept privately as
        // mboundView0.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);

        // bind each view for this layout
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root, since the field now holds it
        // directly.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Starts dirty and schedules the first pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted, nothing is stored and the
        // answer is always true.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
