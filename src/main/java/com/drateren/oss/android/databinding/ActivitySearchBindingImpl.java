/*
 * Binds the views of activity_search, which declares no variables. The static id table tells
 * mapBindings which slot of a ten-element array each view goes to. The constructor casts the slots
 * into the base class's typed fields and then marks everything dirty. The binding framework later
 * runs executeBindings, which only clears the dirty flag, so hasPendingBindings stays false until
 * invalidateAll is called again.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drateren.oss.android.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    static {
        // No include tags in this layout, so mapBindings resolves only plain views.
        sIncludes = null;
        // Slot 0 is the root CoordinatorLayout; the ids fill slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.no_results_layout, 7);
        sViewsWithIds.put(R.id.no_results_text, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = root plus 9 views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are reordered to match the base's alphabetical parameters: slot 4, edit_text,
        // becomes the fourth view argument, and slot 1, appbar_layout, becomes the first.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[5], (AppCompatEditText) bindings[4], (FrameLayout) bindings[7], (TextView) bindings[8], (ProgressBar) bindings[9], (RecyclerView) bindings[6], (Toolbar) bindings[2]);

        // bind each view for this layout
        mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's own tag is cleared once it is mapped; setRootTag next records this binding on
        // it.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Sets the dirty flag and schedules the first executeBindings pass.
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
            // Any nonzero value counts as pending in hasPendingBindings; 1 is the only bit used,
            // since there are no variables.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }
}
