/*
 * Concrete binding for the navigation layout, rooted in a CoordinatorLayout. One pass over the
 * inflated tree fills the base fields, and a single dirty flag tracks rebinds. With no variables
 * or observable fields, executeBindings only clears the flag, invalidateAll sets it and schedules
 * a rebind, and hasPendingBindings reports it.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drateren.oss.android.R;

public class ActivityNavigationBindingImpl extends ActivityNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to a bindings-array slot; slot 0 is left for the root.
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
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_edit, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.navigation, 9);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivityNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root at 0 plus nine ids at 1 through 9, so for example
        // R.id.navigation is bindings[9].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order: container (6) precedes the
        // left icon (3), and progress (8) sits between navigation (9) and the toolbar (2).
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[7], (BottomNavigationView) bindings[9], (ProgressBar) bindings[8], (Toolbar) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);

        // bind each view for this layout
        mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Sets the flag and requests a rebind, so hasPendingBindings is true until executeBindings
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
            // This is true after construction or invalidateAll, and false once executeBindings
            // resets the flag.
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
        // No observable fields are bound, so a change never requests a rebind.
        return false;
    }
}
