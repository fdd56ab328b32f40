/*
 * Concrete binding for the edit-home layout. One pass over the inflated tree fills the base
 * fields, and a single dirty flag tracks rebinds. With no variables or observable fields,
 * executeBindings only clears the flag, invalidateAll sets it and schedules a rebind, and
 * hasPendingBindings reports it.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drateren.oss.android.R;

public class ActivityEditHomeBindingImpl extends ActivityEditHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to a bindings-array slot; slots start at 1 because slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.reset, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivityEditHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root at 0 plus seven ids at 1 through 7, so R.id.progress_bar is
        // bindings[7].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEditHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base parameter order (app bar, progress bar, recycler, reset, save,
        // toolbar, title); a mismatched index breaks the cast or binds the wrong view.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ProgressBar) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (Toolbar) bindings[2], (TextView) bindings[3]);

        // bind each view for this layout
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Sets the flag and requests a rebind, so a binding is pending right after construction.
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
            // Any non-zero flag counts as pending, including the initial -1.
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
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
