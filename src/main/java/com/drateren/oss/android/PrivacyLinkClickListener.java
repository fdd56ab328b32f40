package com.drateren.oss.android;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drateren.oss.android.configs.ConfigsManager;

/**
 * Opens the privacy notice, marks it as seen and dismisses the dialog.
 */
public final class PrivacyLinkClickListener implements View.OnClickListener {
    /**
     * @see #PrivacyLinkClickListener(BaseActivity, BottomSheetDialog)
     */
    public final BaseActivity activity;
    /**
     * @see #PrivacyLinkClickListener(BaseActivity, BottomSheetDialog)
     */
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(final View view) {
        // The notice URL comes from config, with a fixed fallback when none is set.
        String action = Cannon.build("GOTO_WEB",
                ConfigsManager.string("PrivacyNoticeUrl", "https://app.example/privacynotice"));
        Cannon.INSTANCE.fire(action, activity);
        // This is the same "main" file and "privacy_notice" flag that PrivacyAcceptClickListener
        // writes.
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("privacy_notice", true).apply();
        activity.trackAction();
        // The dialog is dismissed last, after the link has been fired and the flag stored.
        dialog.dismiss();
    }

    /**
     * Sole constructor for a {@link PrivacyLinkClickListener}.
     * @param activity the {@link BaseActivity} showing the dialog
     * @param dialog the {@link BottomSheetDialog} to dismiss
     */
    public PrivacyLinkClickListener(final BaseActivity activity, final BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
