/*
 * Pulls the videos layout's four id'd views and its FrameLayout root out of one five-slot
 * mapBindings array. The id'd views go into the base class fields, and the root stays private
 * here. Construction stores this binding on the root and marks it dirty. The resulting pass sets
 * nothing, because no expressions are bound; it only zeroes mDirtyFlags. Every access to
 * mDirtyFlags is taken under this, so hasPendingBindings can be called from any thread.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drateren.oss.android.R;

public class FragmentVideosBindingImpl extends FragmentVideosBinding {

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
        // The refresh container is 1 and its list is 2; the error image (3) and progress bar (4)
        // follow.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.error_image, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public FragmentVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root at 0 and four id'd views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Reorders slots 3, 4, 2, 1 into the base constructor's order: error image, progress bar,
        // list, refresh container.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);

        // bind each view for this layout
        mboundView0 = (FrameLayout) bindings[0];
        // The marker tag was needed only to map the root.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Replaces -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives data, so the pass only clears the pending mark.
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
        // No observables are watched, because the local field count is 0.
        return false;
    }
}
