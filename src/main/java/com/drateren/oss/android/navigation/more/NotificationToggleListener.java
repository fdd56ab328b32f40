/*
 * Reacts to the notifications switch by firing a TOGGLE_NOTIFICATIONS command, built by Cannon
 * with an empty argument, at the fragment's activity. The switch's new checked value is not passed
 * on.
 */
package com.drateren.oss.android.navigation.more;

import android.widget.CompoundButton;

import com.drateren.oss.android.Cannon;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        Cannon.INSTANCE.fire(Cannon.build("TOGGLE_NOTIFICATIONS", ""), this.fragment.getActivity());
    }

    public NotificationToggleListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
