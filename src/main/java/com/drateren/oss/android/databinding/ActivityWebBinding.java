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

import com.google.android.gms.ads.AdView;
import im.delight.android.webview.AdvancedWebView;
import com.drateren.oss.android.R;

/**
 * Base type for activity_web: toolbar, load progress, the web view and a closable banner ad slot.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;

    @NonNull
    public final FrameLayout addLayout;

    @NonNull
    public final ImageView closeAd;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final AdvancedWebView webView;

    /**
     * Parameters are in alphabetical order; the Impl passes views in exactly this order.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, FrameLayout addLayout, ImageView closeAd, ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle, AdvancedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.addLayout = addLayout;
        this.closeAd = closeAd;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.webView = webView;
    }

    /**
     * Inflates activity_web with no parent and without attaching it.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, DataBindingUtil.getDefaultComponent());
    }
}
