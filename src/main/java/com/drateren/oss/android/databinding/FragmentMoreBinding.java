/*
 * Declares the public view fields for the more layout: two SwitchCompat toggles and four TextView
 * rows. It also has a static inflate that builds the concrete binding through the library's
 * default component. The constructor fills each final field once, so callers attach listeners or
 * text straight to these views after inflation.
 */
package com.drateren.oss.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drateren.oss.android.R;

/**
 * Base type for fragment_more: two switches and the settings rows.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {

    @NonNull
    public final TextView contact;

    @NonNull
    public final SwitchCompat links;

    @NonNull
    public final SwitchCompat notifications;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView rate;

    @NonNull
    public final TextView version;

    /**
     * Arguments follow field order (contact, links, notifications, privacy, rate, version), which
     * differs from the slot order used by the subclass.
     */
    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contact, SwitchCompat links, SwitchCompat notifications, TextView privacy, TextView rate, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contact = contact;
        this.links = links;
        this.notifications = notifications;
        this.privacy = privacy;
        this.rate = rate;
        this.version = version;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root lends layout parameters only; the inflated ScrollView is
        // not added to it.
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
