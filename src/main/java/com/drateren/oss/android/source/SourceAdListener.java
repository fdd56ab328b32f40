/*
 * Reacts to banner load results for SourceActivity, hiding the ad container on failure and, on
 * success, posting SourceAdShowRunnable to the UI thread to reveal it.
 */
package com.drateren.oss.android.source;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SourceAdListener extends AdListener {
    final SourceActivity activity;

    SourceAdListener(SourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        activity.binding.addLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.runOnUiThread(new SourceAdShowRunnable(this));
    }
}
