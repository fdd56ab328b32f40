/*
 * Exposes the ad_host FrameLayout of view_home_banner as a final field, set once by a subclass
 * constructor. inflate passes the layout id and the default binding component to the library,
 * which returns the binding it maps to that layout.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for view_home_banner, a row hosting one banner ad view.
 */
public abstract class ViewHomeBannerBinding extends ViewDataBinding {

    /**
     * AdsTest expects the banner AdView to sit here as the first child.
     */
    @NonNull
    public final FrameLayout adHost;

    protected ViewHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adHost = adHost;
    }

    @NonNull
    public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewHomeBannerBinding>inflateInternal(inflater, R.layout.view_home_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
