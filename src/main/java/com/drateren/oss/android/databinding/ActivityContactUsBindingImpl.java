/*
 * Concrete binding for the contact-us layout. It walks the inflated tree once, casts the views it
 * finds into the base-class fields and tracks a single dirty flag. The layout binds no variables
 * or observable fields, so executeBindings only clears the flag. invalidateAll sets the flag and
 * schedules a rebind, and hasPendingBindings reports whether it is set.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drateren.oss.android.R;

public class ActivityContactUsBindingImpl extends ActivityContactUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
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
        sViewsWithIds.put(R.id.bottom_sheet, 5);
        sViewsWithIds.put(R.id.layoutEmail, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.subject_layout, 8);
        sViewsWithIds.put(R.id.subject, 9);
        sViewsWithIds.put(R.id.message, 10);
        sViewsWithIds.put(R.id.action, 11);
        sViewsWithIds.put(R.id.alternative, 12);
        sViewsWithIds.put(R.id.phone, 13);
        sViewsWithIds.put(R.id.progress, 14);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivityContactUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at 0 plus the 14 ids mapped to 1 through 14, so for example
        // R.id.action lands in bindings[11].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityContactUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, which starts with
        // bindings[11] for action; a wrong index would throw a ClassCastException or bind the
        // wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[11], (TextView) bindings[12], (AppBarLayout) bindings[1], (RelativeLayout) bindings[5], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (ImageView) bindings[3], (AppCompatEditText) bindings[10], (TextView) bindings[13], (FrameLayout) bindings[14], (TextInputEditText) bindings[9], (TextInputLayout) bindings[8], (Toolbar) bindings[2], (TextView) bindings[4]);

        // bind each view for this layout
        mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag on the root view before setRootTag attaches this binding to it.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Sets the dirty flag and requests a rebind, so hasPendingBindings returns true until the
        // first executeBindings call.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only resets the flags to 0; it takes the same lock as
        // invalidateAll and hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true after construction or invalidateAll, and false once executeBindings has
            // run.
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
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
