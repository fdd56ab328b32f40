/*
 * Binds view_front_page in twelve slots: the root LinearLayout in slot 0, the included skeleton
 * binding in slot 1, and ten id-mapped views in slots 2 to 11. The private constructor hands these
 * to the base fields. mDirtyFlags is the only state: invalidateAll sets it and executeBindings
 * clears it. invalidation, binding, pending checks and the lifecycle owner are each passed on to
 * the progress binding, so parent and include always move together.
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
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class ViewFrontPageBindingImpl extends ViewFrontPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include inside root slot 0 goes to slot 1 as view_front_page_collection_skeleton,
        // and ids take slots 2 to 11, so the array size passed in the constructor is 12.
        sIncludes.setIncludes(0, new String[] {"view_front_page_collection_skeleton"}, new int[] {1}, new int[] {R.layout.view_front_page_collection_skeleton});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.main_image, 4);
        sViewsWithIds.put(R.id.main_title, 5);
        sViewsWithIds.put(R.id.more, 6);
        sViewsWithIds.put(R.id.source, 7);
        sViewsWithIds.put(R.id.main_item_ago, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.more_layout, 10);
        sViewsWithIds.put(R.id.more_source, 11);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ViewFrontPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewFrontPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example, list
        // is slot 9 but the first argument, and progress is slot 1 but the ninth argument.
        super(bindingComponent, root, 0, (RecyclerView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[4], (RelativeTimeTextView) bindings[8], (TextView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[10], (TextView) bindings[11], (ViewFrontPageCollectionSkeletonBinding) bindings[1], (TextView) bindings[7], (TextView) bindings[3]);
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
            // Cleared under the same monitor that hasPendingBindings and invalidateAll use for
            // these flags.
            mDirtyFlags = 0L;
        }
        // The skeleton is bound in this same pass, so one rebind of this binding settles both.
        executeBindingsOn(progress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only in the include still counts as pending here.
        if (progress.hasPendingBindings()) {
            return true;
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
        // No observable fields are registered (the base constructor got 0), so no change ever
        // triggers a rebind from here.
        return false;
    }
}
