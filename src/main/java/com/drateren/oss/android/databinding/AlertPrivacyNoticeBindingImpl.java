/*
 * Binds the two buttons of alert_privacy_notice, which has no variables. mapBindings fills a
 * three-slot array with the root in slot 0 and the more and ok views in slots 1 and 2. The
 * constructor passes those views to the base class, and invalidateAll marks the binding dirty
 * until executeBindings clears it.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

public class AlertPrivacyNoticeBindingImpl extends AlertPrivacyNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // This layout has no include tags.
        sIncludes = null;
        // Slot 0 is the root; the ids fill slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more, 1);
        sViewsWithIds.put(R.id.ok, 2);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public AlertPrivacyNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 = root plus 2 views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AlertPrivacyNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Here the slot order happens to match the base's alphabetical order: more, then ok.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag marks the root with this binding.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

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
                // A flag left by invalidateAll stays pending until executeBindings resets it to 0.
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

        // Schedules the pass that calls executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
