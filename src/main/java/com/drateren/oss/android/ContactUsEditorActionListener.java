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
        // A hardware Enter key reports 0 (IME_ACTION_UNSPECIFIED) on its key down and again on its
        // key up; only the key down sends.
        if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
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
