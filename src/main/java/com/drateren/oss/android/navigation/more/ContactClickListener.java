/*
 * Opens ContactUsActivity when its view is clicked. It starts that activity from the MoreFragment
 * it holds, using the fragment's activity as the Intent's context.
 */
package com.drateren.oss.android.navigation.more;

import android.content.Intent;
import android.view.View;

import com.drateren.oss.android.ContactUsActivity;

public final class ContactClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), ContactUsActivity.class));
    }

    public ContactClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
