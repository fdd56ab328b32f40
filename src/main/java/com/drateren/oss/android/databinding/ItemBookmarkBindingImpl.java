/*
 * Binds a bookmark row: five id'd views come from mapBindings, and the item variable drives the
 * title text. mDirtyFlags, guarded by this, holds one bit per source of change. setItem and
 * invalidateAll set bits and schedule a pass. executeBindings snapshots and clears the bits, then
 * writes the title if either bit was set. setVariable routes the item id to setItem, so the
 * library's generic variable path and direct calls share one code path.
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

import com.drateren.oss.android.BR;
import com.drateren.oss.android.R;
import com.drateren.oss.android.model.Article;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class ItemBookmarkBindingImpl extends ItemBookmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes 1 to 5 follow layout order; slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.source, 3);
        sViewsWithIds.put(R.id.ago, 4);
        sViewsWithIds.put(R.id.more, 5);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ItemBookmarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots = root plus five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBookmarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes slots in the base constructor's order: ago 4, image 1, more 5, source 3, title 2.
        super(bindingComponent, root, 0, (RelativeTimeTextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // The marker tag served only to locate the root for slot 0.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // Sets bit 0x2 so the first pass writes the title even if setItem is never called; with a
        // null item, the title is set to null text.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable Article item) {
        // The item is stored before the bit is set, so a pass that sees the bit also sees the new
        // value.
        this.mItem = item;
        synchronized (this) {
            // ORs rather than assigns, so a pending invalidateAll bit survives. For example, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }

        // Tells any listeners on this binding that the item property changed, then schedules the
        // view update.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setItem arriving during the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // bit 0x1 is item, bit 0x2 is invalidateAll
        if ((dirtyFlags & 0x3L) != 0L) {
            Article item = mItem;
            // A null item sets null text on the title.
            title.setText(item != null ? item.getTitle() : null);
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
        // Only the item id is accepted; the cast fails with ClassCastException if the value is not
        // an Article.
        if (BR.item == variableId) {
            setItem((Article) variable);
        } else {
            // Any other id reports false, so callers can tell the variable is not declared here.
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping bit 0x1; this is harmless because the 0x3 mask in
            // executeBindings treats both bits the same.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The Article is held as a plain field, not watched as an observable, so changes inside it
        // do not trigger a rebind; setItem must be called again.
        return false;
    }
}
