package com.drateren.oss.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for alert_rate, which has no views with ids.
 */
public abstract class AlertRateBinding extends ViewDataBinding {

    /**
     * Takes only the component, root and local field count.
     */
    protected AlertRateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
