/*
 * Gives typed access to the activity_edit_home layout views: inflate builds the tree and returns a
 * binding that exposes the progress bar, recycler view, reset and save texts, and the toolbar. The
 * app bar and toolbar title are passed to the constructor but are not kept as fields.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drateren.oss.android.R;

public abstract class ActivityEditHomeBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView reset;

    @NonNull
    public final TextView save;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The final fields are set once here from the views found at inflation.
     */
    protected ActivityEditHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView reset, TextView save, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.reset = reset;
        this.save = save;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root is returned unattached, using the
        // default DataBindingComponent.
        return ViewDataBinding.<ActivityEditHomeBinding>inflateInternal(inflater, R.layout.activity_edit_home, null, false, DataBindingUtil.getDefaultComponent());
    }
}
