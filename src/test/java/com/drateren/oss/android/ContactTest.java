/*
 * Exercises ContactUsActivity. The action button checks email, then subject, then message, and
 * marks only the first bad field. A send the backend accepts finishes the activity with the
 * ContactSuccess toast, while a rejection shows ContactError and keeps the form. The alternative
 * and phone lines start a mail chooser and a dialer with values from configs. open calls sync
 * first so the activity reads loaded configs.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drateren.oss.android.configs.ConfigsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the contact form's checks, its message to the backend and its email and phone lines. */
public class ContactTest extends AppTest {

    private ContactUsActivity activity;

    private TextView field(int id) {
        return activity.findViewById(id);
    }

    private void open() {
        sync();
        // setup runs the activity through create, start and resume, so its views and listeners
        // exist.
        activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    @Test
    public void checksOneFieldAtATime() {
        open();
        // An address with no top-level domain fails. Later fields keep no error, so checking stops
        // at the first failure.
        field(R.id.email).setText("fan@example");
        field(R.id.action).performClick();
        assertNotNull(field(R.id.email).getError());
        assertNull(field(R.id.subject).getError());
        assertNull(field(R.id.message).getError());

        field(R.id.email).setText("fan@example.com");
        field(R.id.action).performClick();
        assertNotNull(field(R.id.subject).getError());
        assertNull(field(R.id.message).getError());

        field(R.id.subject).setText("Hi");
        field(R.id.action).performClick();
        assertNotNull(field(R.id.message).getError());
        // A failed check never shows progress or sends anything, so no toast appears.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // The chooser wraps a SENDTO mailto intent addressed to the configured developer mail.
        field(R.id.alternative).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(ConfigsManager.string("ContactDeveloperMail"), mail.getData().getSchemeSpecificPart());
        field(R.id.phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ConfigsManager.string("SupportPhone"), dial.getDataString());
    }

    @Test
    public void rejectedMessageKeepsFormThenSuffixedSubjectSends() {
        open();
        field(R.id.email).setText("fan@example.com");
        field(R.id.subject).setText(" ");
        field(R.id.message).setText(" ");
        // The keyboard's send action on the message field submits just as the button does.
        field(R.id.message).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ConfigsManager.string("ContactError"), ShadowToast.getTextOfLatestToast());
        // After a rejection the activity stays open with its text kept and progress hidden again.
        assertFalse(activity.isFinishing());
        assertEquals("fan@example.com", field(R.id.email).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        // The backend rejects a blank subject: this one passes only with its "-MMA-Android" suffix.
        field(R.id.message).setText("Great app");
        field(R.id.action).performClick();
        waitFor(activity::isFinishing);
        assertEquals(ConfigsManager.string("ContactSuccess"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareEnterSendsOnce() throws Exception {
        open();
        field(R.id.email).setText("fan@example.com");
        field(R.id.subject).setText("Hi");
        field(R.id.message).setText("Great app");
        // One hardware Enter is a down and an up event; both are dispatched, and the form must
        // send only once.
        field(R.id.message).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field(R.id.message).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(activity::isFinishing);
        repliesDone();
        // A single toast after repliesDone shows the key pair produced one message, not two.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
