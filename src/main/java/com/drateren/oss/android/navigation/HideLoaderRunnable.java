/*
 * Sets the activity's loader view to GONE, so it takes no layout space. NavigationActivity runs it
 * through runOnUiThread in onDestroy.
 */
package com.drateren.oss.android.navigation;

import android.view.View;

public final class HideLoaderRunnable implements Runnable {

    public final NavigationActivity activity;

    @Override
    public final void run() {
        activity.binding.loader.setVisibility(View.GONE);
    }

    public HideLoaderRunnable(NavigationActivity activity) {
        this.activity = activity;
    }
}
