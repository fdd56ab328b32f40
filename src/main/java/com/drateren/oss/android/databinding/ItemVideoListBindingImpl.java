/*
 * Concrete binding for item_video_list, rooted in a LinearLayout. The constructor maps the tree
 * into a four-slot array, gives three views to the base class and marks the binding dirty. The
 * layout declares no variables or observed fields, so mDirtyFlags is the only state. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero.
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

import com.drateren.oss.android.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class ItemVideoListBindingImpl extends ItemVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root, so image takes slot 1, title slot 2 and ago slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ago, 3);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ItemVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base wants ago first, so slot 3 leads, followed by image from 1 and title from 2.
        super(bindingComponent, root, 0, (RelativeTimeTextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // The flag starts at 1 with a rebind requested, so the new binding first reports pending
        // work.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A binding pass has no views to update and only clears the flag under the lock.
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
