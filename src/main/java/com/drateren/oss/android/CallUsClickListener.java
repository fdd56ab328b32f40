package com.drateren.oss.android;

import android.view.View;

/**
 * Fires the call-us action.
 */
public final class CallUsClickListener implements View.OnClickListener {
    /**
     * @see #CallUsClickListener(ContactUsActivity)
     */
    public final ContactUsActivity activity;

    @Override
    public final void onClick(final View view) {
        // Fires the call-us action through Cannon, with the activity as its host.
        Cannon.INSTANCE.fire(Cannon.build("CALL_US", ""), activity);
    }

    /**
     * Sole constructor for a {@link CallUsClickListener}
     * @param activity the {@link ContactUsActivity}
     */
    public CallUsClickListener(final ContactUsActivity activity) {
        this.activity = activity;
    }

}
