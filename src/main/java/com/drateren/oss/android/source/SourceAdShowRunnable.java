/*
 * Makes the source screen's ad container visible when run; SourceAdListener posts it to the UI
 * thread after a banner loads.
 */
package com.drateren.oss.android.source;

import android.view.View;

final class SourceAdShowRunnable implements Runnable {
    private final SourceAdListener listener;

    @Override
    public final void run() {
        this.listener.activity.binding.addLayout.setVisibility(View.VISIBLE);
    }

    SourceAdShowRunnable(SourceAdListener sourceAdListener) {
        this.listener = sourceAdListener;
    }
}
