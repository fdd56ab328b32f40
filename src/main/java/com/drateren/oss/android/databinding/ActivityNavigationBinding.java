/*
 * Gives typed access to the activity_navigation layout: inflate returns a binding that exposes the
 * content container, the left icon, the loader frame, the bottom navigation, and the toolbar with
 * its edit and title texts. The app bar and progress bar are passed to the constructor but are not
 * kept as fields.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drateren.oss.android.R;

public abstract class ActivityNavigationBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final FrameLayout loader;

    @NonNull
    public final BottomNavigationView navigation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarEdit;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * The fields are final and set once from the views found at inflation; seven of the nine view
     * arguments are stored, one for each public field.
     */
    protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, FrameLayout container, ImageView leftIcon, FrameLayout loader, BottomNavigationView navigation, ProgressBar progress, Toolbar toolbar, TextView toolbarEdit, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftIcon = leftIcon;
        this.loader = loader;
        this.navigation = navigation;
        this.toolbar = toolbar;
        this.toolbarEdit = toolbarEdit;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false returns an unattached root; the default
        // DataBindingComponent supplies the binding component.
        return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, DataBindingUtil.getDefaultComponent());
    }
}
