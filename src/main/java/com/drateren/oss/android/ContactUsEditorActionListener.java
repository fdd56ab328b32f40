package com.drateren.oss.android;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Sends the message when the send or unspecified editor action is triggered.
 */
public final class ContactUsEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * @see #ContactUsEditorActionListener(ContactUsActivity)
     */
    public final ContactUsActivity activity;

    @Override
    public final boolean onEditorAction(final TextView view, final int actionId,
        final KeyEvent keyEvent) {
        // Both constants are 0. A hardware Enter key also reports 0.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            activity.sendMessage();
        }
        // Every editor action is consumed, including ones that do not send.
        return true;
    }

    /**
     * Sole constructor for a {@link ContactUsEditorActionListener}
     * @param activity the {@link ContactUsActivity}
     */
    public ContactUsEditorActionListener(final ContactUsActivity activity) {
        this.activity = activity;
    }

}
