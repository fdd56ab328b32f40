package com.drateren.oss.android.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes each page-load progress update from the WebView to a ProgressRunnable on the UI thread,
 * which sets or hides the progress bar.
 */
class WebChromeClientImpl extends WebChromeClient {
    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        activity.runOnUiThread(new ProgressRunnable(this, progress));
    }
}
