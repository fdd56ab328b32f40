package com.drateren.oss.android;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Marks the privacy notice as seen and dismisses the dialog.
 */
public final class PrivacyAcceptClickListener implements View.OnClickListener {
    /**
     * @see #PrivacyAcceptClickListener(BaseActivity, BottomSheetDialog)
     */
    public final BaseActivity activity;
    /**
     * @see #PrivacyAcceptClickListener(BaseActivity, BottomSheetDialog)
     */
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(final View view) {
        // The same flag is written when the privacy link is opened.
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("privacy_notice", true).apply();
        activity.trackAction();
        // Dismissing only happens after the flag is stored and the action is tracked.
        dialog.dismiss();
    }

    /**
     * Sole constructor for a {@link PrivacyAcceptClickListener}.
     * @param activity the {@link BaseActivity} showing the dialog
     * @param dialog the {@link BottomSheetDialog} to dismiss
     */
    public PrivacyAcceptClickListener(final BaseActivity activity, final BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
