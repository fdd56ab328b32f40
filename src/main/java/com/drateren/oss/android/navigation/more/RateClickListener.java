/*
 * On click, fires a GOTO_RATE command built by Cannon.build with an empty argument, passing the
 * activity of the MoreFragment it holds.
 */
package com.drateren.oss.android.navigation.more;

import android.view.View;

import com.drateren.oss.android.Cannon;

public final class RateClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(View view) {
        Cannon.INSTANCE.fire(Cannon.build("GOTO_RATE", ""), this.fragment.getActivity());
    }

    public RateClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
