/*
 * Applies one load-progress value to the web screen's progress bar on the UI thread, hiding the
 * bar once loading is nearly done.
 */
package com.drateren.oss.android.web;

import android.view.View;

final class ProgressRunnable implements Runnable {
    private final WebChromeClientImpl chromeClient;
    private final int progress;

    @Override
    public final void run() {
        // For example 97 or 100 hides the bar, while 96 still sets progress to 96.
        if(this.progress > 96) {
            this.chromeClient.activity.binding.progressBar.setVisibility(View.GONE);
        } else {
            this.chromeClient.activity.binding.progressBar.setProgress(this.progress);
        }
    }

    ProgressRunnable(WebChromeClientImpl webChromeClientImpl, int progress) {
        this.chromeClient = webChromeClientImpl;
        this.progress = progress;
    }
}
