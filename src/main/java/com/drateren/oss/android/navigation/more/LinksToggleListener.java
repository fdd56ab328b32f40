/*
 * Handles the More screen's links switch by writing the opposite of MoreFragment's current
 * open-links state into the private "main" preferences under OPEN_LINKS_INTERNALLY.
 */
package com.drateren.oss.android.navigation.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class LinksToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Flips the stored preference rather than reading the switch state
        final boolean checked = this.fragment.getOpenLinkState();
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        // apply saves in the background. Because the new value comes from the stored one, each
        // change event inverts it: a stored true becomes false, and the next event turns it back
        // to true.
        prefs.edit().putBoolean("OPEN_LINKS_INTERNALLY", !checked).apply();
    }

    public LinksToggleListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
