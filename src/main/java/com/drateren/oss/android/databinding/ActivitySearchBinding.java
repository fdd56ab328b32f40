/*
 * Gives typed access to the activity_search layout: inflate returns a binding that exposes the
 * back and clear icons, the edit text, the no-results frame and its text, the progress bar and the
 * recycler view. The app bar and toolbar reach the constructor but are not kept as fields.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drateren.oss.android.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final FrameLayout noResultsLayout;

    @NonNull
    public final TextView noResultsText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each final field is set once here from the views found at inflation; the app bar and toolbar
     * arguments are dropped.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, ImageView back, ImageView clear, AppCompatEditText editText, FrameLayout noResultsLayout, TextView noResultsText, ProgressBar progress, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.clear = clear;
        this.editText = editText;
        this.noResultsLayout = noResultsLayout;
        this.noResultsText = noResultsText;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attach set to false, so the root comes back unattached; the
        // default DataBindingComponent is used.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
    }
}
