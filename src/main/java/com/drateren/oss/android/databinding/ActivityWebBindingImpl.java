/*
 * Binds the views of activity_web, which has no variables. The static table maps seven ids to
 * slots 1 to 7 of the array that mapBindings fills, with the root at slot 0. The constructor
 * passes those slots, cast to their view types, to the base class and calls invalidateAll. The
 * dirty flag then lasts only until the framework's next executeBindings call clears it.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import im.delight.android.webview.AdvancedWebView;
import com.drateren.oss.android.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Null because the layout has no include tags, so only the id table drives the mapping.
        sIncludes = null;
        // Slot 0 is the root; the ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.add_layout, 5);
        sViewsWithIds.put(R.id.ad_view, 6);
        sViewsWithIds.put(R.id.close_ad, 7);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = root plus 7 views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Reorders slots into the base's alphabetical arguments: close_ad in slot 7 is the third
        // argument, and web_view in slot 4 is the last.
        super(bindingComponent, root, 0, (AdView) bindings[6], (FrameLayout) bindings[5], (ImageView) bindings[7], (ProgressBar) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2], (AdvancedWebView) bindings[4]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then ties the root view to this binding.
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
                // Pending while any flag is set; executeBindings is the only step that clears it.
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

        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }
}
