/*
 * Covers the web screen, which loads the URL passed in its web_url extra. It checks the settings
 * and toolbar title, the share chooser, back through page history, links handed to other apps, the
 * toolbar hiding on vertical flings, the ad banner, and closing when no URL is given. open syncs
 * before it builds the activity, and fling plays a three-event touch gesture and then drains the
 * main looper.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drateren.oss.android.web.WebActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the web screen's page, title, outside links, share, back, toolbar flings and banner. */
public class WebTest extends AppTest {

    /**
     * A page on the local test server; HomeTest's first article also links to /pages/a101.html.
     */
    private static final String PAGE = "http://localhost:8765/pages/a101.html";

    private static WebActivity open(String url) {
        sync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Sends down, one move halfway and up, 10 ms apart, all at x 100. With fromY 400 and toY 100
     * the finger moves up the screen; with 100 to 400 it moves down. Idling afterwards runs
     * whatever the gesture posted before the caller checks the toolbar.
     */
    private static void fling(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsSharesAndWalksBack() {
        WebActivity activity = open(PAGE);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The toolbar title is the URL's host and port, not the page's own title.
        assertEquals("localhost:8765", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // Share starts a chooser whose wrapped intent carries the page URL as its text.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PAGE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With history, back calls goBack once and the activity stays open. Without history, the
        // same back press finishes the activity.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsOtherLinksOutFlingsToolbarAndHidesBanner() {
        WebActivity activity = open(PAGE);
        WebView web = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A mailto link returns true, meaning the WebView does not load it, and is sent out as an
        // ACTION_VIEW intent with the same data.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:fan@example.com"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:fan@example.com", out.getDataString());
        // An https link returns false, so the WebView loads it itself and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An upward fling hides the action bar and a downward fling shows it again.
        fling(web, 400, 100);
        assertFalse(activity.getSupportActionBar().isShowing());
        fling(web, 100, 400);
        assertTrue(activity.getSupportActionBar().isShowing());

        // The banner is forced visible before the ad load. After the looper idles it is hidden
        // again, and the close button hides it too.
        View banner = activity.findViewById(R.id.add_layout);
        banner.setVisibility(View.VISIBLE);
        ((AdView) activity.findViewById(R.id.ad_view)).loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        banner.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.close_ad).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void emptyUrlCloses() {
        // Built with no web_url extra at all, the activity finishes at once and shows the
        // loading-error toast.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.web_loading_error), ShadowToast.getTextOfLatestToast());
    }
}
