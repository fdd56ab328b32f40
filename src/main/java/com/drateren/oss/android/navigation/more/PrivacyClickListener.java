/*
 * On click, hands the PrivacyNoticeUrl string from ConfigsManager straight to
 * Cannon.INSTANCE.fire, along with the activity of the MoreFragment it holds.
 */
package com.drateren.oss.android.navigation.more;

import android.view.View;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.configs.ConfigsManager;

public final class PrivacyClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(View view) {
        Cannon.INSTANCE.fire(ConfigsManager.string("PrivacyNoticeUrl"), this.fragment.getActivity());
    }

    public PrivacyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
