/*
 * Binds the view_collection layout. The public constructor has the library walk the inflated tree
 * into a seven-slot array. The private constructor casts those slots into the base type's view
 * fields and keeps the root LinearLayout and the included skeleton binding. There are no variables
 * or observed fields, so the only state is mDirtyFlags: invalidateAll sets it and executeBindings
 * clears it. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each also
 * pass their work on to the included progress binding, so the two stay in step.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;

public class ViewCollectionBindingImpl extends ViewCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside slot 0, the root, and its view_collection_skeleton binding goes
        // to slot 1. Slots 2 to 6 below come from view ids, so the array size 7 passed in the
        // constructor must cover index 6.
        sIncludes.setIncludes(0, new String[] {"view_collection_skeleton"}, new int[] {1}, new int[] {R.layout.view_collection_skeleton});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.more_layout, 5);
        sViewsWithIds.put(R.id.more_source, 6);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ViewCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast index must match the slot set in the static block; for example, slot 4 is
        // recycler_view. Changing either side alone gives a ClassCastException or the wrong view
        // in a field.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[6], (ViewCollectionSkeletonBinding) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3]);
        // Links the included binding to this one, so the library routes the included binding's
        // rebind requests through this binding.
        setContainedBinding(this.progress);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view, since the field now holds the
        // view directly.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Marks everything dirty and schedules the first pass, so this layout and the included
        // skeleton get bound once without waiting for a change.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same monitor that hasPendingBindings and invalidateAll use keeps
            // a concurrent invalidation from being half seen.
            mDirtyFlags = 0L;
        }
        // The included layout is bound in the same pass, so a single rebind of this binding also
        // settles the skeleton.
        executeBindingsOn(progress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only in the include still counts, so callers waiting on this binding also
        // wait for the skeleton.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted, nothing is stored and the
        // result is always true.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the include before scheduling, so the pass that requestRebind starts finds
        // both bindings dirty.
        progress.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both bindings follow one lifecycle.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (the base constructor got 0), so no field change
        // ever triggers a rebind.
        return false;
    }
}
