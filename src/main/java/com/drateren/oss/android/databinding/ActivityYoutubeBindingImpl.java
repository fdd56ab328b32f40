/*
 * Binds activity_youtube's player view and video list, with no variables. mapBindings fills a
 * three-slot array from the static id table, with the root first. The constructor hands the typed
 * views to the base class and then marks itself dirty. executeBindings sets nothing and only
 * clears that dirty flag.
 */
package com.drateren.oss.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.drateren.oss.android.R;

public class ActivityYoutubeBindingImpl extends ActivityYoutubeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // No include tags here, so mapBindings works from the id table alone.
        sIncludes = null;
        // Slot 0 is the root; the ids fill slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtube_player_view, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    // holds all changed properties
    private long mDirtyFlags = -1L;

    public ActivityYoutubeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 = root plus 2 views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityYoutubeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments are alphabetical, so slot 2, list, comes before slot 1, youtube_player_view.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (YouTubePlayerView) bindings[1]);

        // bind each view for this layout
        mboundView0 = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag records this binding on it.
        mboundView0.setTag(null);

        // setting this class as the root binding
        setRootTag(root);

        // The flag becomes 1 and a rebind is requested for the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Done under the same lock as the read in hasPendingBindings.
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
        // No fields are observed, so this never reports a change.
        return false;
    }
}
