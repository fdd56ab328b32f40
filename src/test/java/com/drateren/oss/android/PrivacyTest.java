/*
 * Checks the privacy notice sheet. It shows for an EU SIM country, or for an EU default locale
 * when the SIM country is empty, and it does not show for other countries. Its More button opens
 * WebActivity on the privacy page. Either button closes the sheet and stores privacy_notice as
 * true in the "main" preferences, after which a new launch shows no sheet.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.web.WebActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Job 17: the privacy notice for EU countries, by SIM or, without a SIM, by locale. */
public class PrivacyTest extends AppTest {

    private static void simCountry(String iso) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the country the telephony shadow reports; an empty string acts as no SIM.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(iso);
    }

    private static boolean accepted() {
        // Stays false until a button on the sheet has been tapped, since an unwritten key reads as
        // the default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE)
                .getBoolean("privacy_notice", false);
    }

    @Test
    public void euNoticeMoreOpensPrivacyPage() {
        simCountry("de");
        NavigationActivity activity = launchHome().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());

        sheet.findViewById(R.id.more).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/pages/privacy.html", web.getStringExtra("web_url"));
        assertFalse(sheet.isShowing());
        assertTrue(accepted());

        Robolectric.buildActivity(NavigationActivity.class, activity.getIntent()).setup();
        // Still one: the launch after acceptance added no dialog to the shown list.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void okAcceptsAndOtherCountriesSeeNothing() {
        simCountry("us");
        Robolectric.buildActivity(NavigationActivity.class).setup();
        // Shown dialogs add up over the test: 0 after the us launch, 1 after gr, and 2 after the
        // German locale with no SIM.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        simCountry("gr");
        Robolectric.buildActivity(NavigationActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        simCountry("");
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        Robolectric.buildActivity(NavigationActivity.class).setup();
        // The locale is read during setup, so it is restored before the assertion and cannot leak
        // into later tests if that assertion fails.
        Locale.setDefault(given);
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        simCountry("de");
        Robolectric.buildActivity(NavigationActivity.class).setup();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ok).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(accepted());
    }
}
