/*
 * On a click, builds the "GOTO_HOME_EDIT" action with Cannon.build and fires it through
 * Cannon.INSTANCE with the activity. NavigationActivity attaches it to the toolbar edit button.
 */
package com.drateren.oss.android.navigation;

import android.view.View;

import com.drateren.oss.android.Cannon;

public final class HomeEditClickListener implements View.OnClickListener {

    public final NavigationActivity activity;

    @Override
    public final void onClick(View view) {
        Cannon.INSTANCE.fire(Cannon.build("GOTO_HOME_EDIT"), activity);
    }

    public HomeEditClickListener(NavigationActivity activity) {
        this.activity = activity;
    }
}
