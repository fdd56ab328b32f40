package com.drateren.oss.android.web;

import android.view.View;

/**
 * Makes the web screen's ad container visible when run; WebAdListener posts it to the UI thread
 * after a banner loads.
 */
final class WebAdShowRunnable implements Runnable {
    private final WebAdListener listener;

    @Override
    public final void run() {
        this.listener.activity.binding.addLayout.setVisibility(View.VISIBLE);
    }

    WebAdShowRunnable(WebAdListener webAdListener) {
        this.listener = webAdListener;
    }
}
