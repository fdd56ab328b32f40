/*
 * Click listener that, on any click, builds a GOTO_SEARCH command and fires it through the shared
 * Cannon with the activity given at construction.
 */
package com.drateren.oss.android.navigation;

import android.view.View;

import com.drateren.oss.android.Cannon;

public final class SearchClickListener implements View.OnClickListener {

    public final NavigationActivity activity;

    public SearchClickListener(NavigationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Cannon.INSTANCE.fire(Cannon.build("GOTO_SEARCH"), activity);
    }
}
