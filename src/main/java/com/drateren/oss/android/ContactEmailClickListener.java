package com.drateren.oss.android;

import android.view.View;

/**
 * Fires the contact-us action.
 */
public final class ContactEmailClickListener implements View.OnClickListener {
    /**
     * @see #ContactEmailClickListener(ContactUsActivity)
     */
    public final ContactUsActivity activity;

    @Override
    public final void onClick(final View view) {
        // Fires the contact-us action through Cannon, with the activity as its host.
        Cannon.INSTANCE.fire(Cannon.build("CONTACT_US", ""), activity);
    }

    /**
     * Sole constructor for a {@link ContactEmailClickListener}
     * @param activity the {@link ContactUsActivity}
     */
    public ContactEmailClickListener(final ContactUsActivity activity) {
        this.activity = activity;
    }

}
