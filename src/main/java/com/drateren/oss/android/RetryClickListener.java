package com.drateren.oss.android;

import android.view.View;

/**
 * Restarts loading on click.
 */
public final class RetryClickListener implements View.OnClickListener {
    /**
     * @see #RetryClickListener(FirstActivity)
     */
    public final FirstActivity activity;

    @Override
    public final void onClick(final View v) {
        // Hides retry, shows progress and starts a new sync.
        activity.load();
    }

    /**
     * Sole constructor for a {@link RetryClickListener}
     * @param activity the {@link FirstActivity}
     */
    public RetryClickListener(final FirstActivity activity) {
        this.activity = activity;
    }

}
