package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for alert_privacy_notice, the privacy sheet with its two buttons.
 */
public abstract class AlertPrivacyNoticeBinding extends ViewDataBinding {

    @NonNull
    public final TextView more;

    @NonNull
    public final TextView ok;

    /**
     * Parameters are in alphabetical order; the Impl passes views in exactly this order.
     */
    protected AlertPrivacyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView more, TextView ok) {
        super(_bindingComponent, _root, _localFieldCount);
        this.more = more;
        this.ok = ok;
    }

    /**
     * Inflates alert_privacy_notice into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static AlertPrivacyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AlertPrivacyNoticeBinding>inflateInternal(inflater, R.layout.alert_privacy_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
