/*
 * Gives typed access to the activity_first layout: inflate returns a binding that exposes the
 * countdown wrapper, the count text, the progress bar and the retry text. The logo image reaches
 * the constructor but is not kept as a field.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

public abstract class ActivityFirstBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout countDownWrapper;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView retry;

    /**
     * Each final field is set once from the views located at inflation; the logo argument is
     * dropped.
     */
    protected ActivityFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout countDownWrapper, TextView countText, ImageView logo, ProgressBar progress, TextView retry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownWrapper = countDownWrapper;
        this.countText = countText;
        this.progress = progress;
        this.retry = retry;
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached, using the default
        // DataBindingComponent.
        return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, null, false, DataBindingUtil.getDefaultComponent());
    }
}
