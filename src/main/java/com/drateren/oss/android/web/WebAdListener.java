package com.drateren.oss.android.web;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the web screen's ad container when a banner fails to load, and once one loads posts
 * WebAdShowRunnable to the UI thread to show it.
 */
class WebAdListener extends AdListener {
    final WebActivity activity;

    WebAdListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.binding.addLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.runOnUiThread(new WebAdShowRunnable(this));
    }
}
