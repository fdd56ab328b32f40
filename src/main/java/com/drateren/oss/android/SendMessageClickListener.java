package com.drateren.oss.android;

import android.view.View;

/**
 * Sends the message on click.
 */
public final class SendMessageClickListener implements View.OnClickListener {
    /**
     * @see #SendMessageClickListener(ContactUsActivity)
     */
    public final ContactUsActivity activity;

    @Override
    public final void onClick(final View view) {
        // Sends the message the same way the editor send action does.
        activity.sendMessage();
    }

    /**
     * Sole constructor for a {@link SendMessageClickListener}
     * @param activity the {@link ContactUsActivity}
     */
    public SendMessageClickListener(final ContactUsActivity activity) {
        this.activity = activity;
    }

}
