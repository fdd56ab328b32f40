/*
 * Binds the views of activity_source, a layout with no variables. mapBindings puts the root in
 * slot 0 and each id from the static table in its own slot of a nine-element array. The
 * constructor hands the slots, cast to their view types, to the base class and marks the binding
 * dirty. executeBindings has nothing to set, so it only clears that flag.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.drateren.oss.android.R;

public class ActivitySourceBindingImpl extends ActivitySourceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root; the ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.follow, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.more_progress, 6);
        sViewsWithIds.put(R.id.add_layout, 7);
        sViewsWithIds.put(R.id.ad_view, 8);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivitySourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = root plus 8 views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order follows the id table and argument order follows the base's alphabetical
        // fields: ad_view in slot 8 comes first, and toolbar in slot 1 comes seventh.
        super(bindingComponent, root, 0, (AdView) bindings[8], (FrameLayout) bindings[7], (RecyclerView) bindings[4], (TextView) bindings[3], (ProgressBar) bindings[5], (ProgressBar) bindings[6], (Toolbar) bindings[1], (TextView) bindings[2]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // The tag the root carried for mapping is cleared before setRootTag stores this binding on
        // it.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Leaves mDirtyFlags at 1 and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset inside the lock that hasPendingBindings and invalidateAll also take, so a
            // reader sees either the old flag or zero.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Returning false tells the framework no rebind is needed, because this layout observes no
        // fields.
        return false;
    }
}
