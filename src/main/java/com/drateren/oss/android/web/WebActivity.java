/*
 * Acts as an in-app browser for one URL passed as the "web_url" extra. onCreate configures the
 * AdvancedWebView, sends non-http links to Cannon, reports progress through WebChromeClientImpl,
 * and titles the toolbar with the URL's authority; without a URL it shows a toast and finishes.
 * Lifecycle callbacks forward resume, pause and activity results to the web view, and onDestroy
 * detaches and destroys it. Back walks the web history before leaving the screen, and vertical
 * flings hide or show the action bar.
 */
package com.drateren.oss.android.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.R;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.databinding.ActivityWebBinding;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;
import java.net.URL;

public class WebActivity extends AppCompatActivity implements AdvancedWebView.Listener {
    /**
     * The address from the launching intent, used both for loading and for sharing.
     */
    private String url;

    /**
     * Package-visible so the ad listener, ad runnable and progress runnable in this package can
     * reach its views.
     */
    ActivityWebBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra("web_url");

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_back_toolbar);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page to the screen width; the zoom settings
        // keep pinch zoom while hiding the on-screen buttons.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setListener(this, this);
        // An https page will not load http subresources.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        binding.webView.setGestureDetector(new GestureDetector(new CustomeGestureDetector()));
        binding.webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme not starting with "http", e.g. "mailto:" or "tel:", goes to Cannon as
                // an external link; returning true stops the web view from loading it. Both http
                // and https pass through.
                if(!url.startsWith("http")) {
                    Cannon.INSTANCE.fire(Cannon.build("GOTO_EXTERNAL_LINK", url), WebActivity.this);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClientImpl(this));
        // An empty or missing URL shows an error toast and closes the screen.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
            try {
                URL myurl = new URL(url);
                if (!TextUtils.isEmpty(myurl.getAuthority())) {
                    binding.toolbarTitle.setText(myurl.getAuthority());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.web_loading_error), Toast.LENGTH_SHORT).show();
            finish();
        }

        if(Utils.bannerAdEnabled()) {
            binding.adView.setAdListener(new WebAdListener(this));
            binding.adView.loadAd(Utils.requestAd());

            // The close button hides only the ad container; the loaded banner stays behind it.
            binding.closeAd.setOnClickListener(view -> {
                binding.addLayout.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.web_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding lets the web view receive results of activities it started.
        binding.webView.onActivityResult(requestCode, resultCode, intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause handling.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and emptied before destroy(); failures there,
        // such as a missing parent, are ignored so destroy() still runs.
        WebView webView = binding.webView;
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception ignored) {
        }
        try {
            webView.removeAllViews();
        } catch (Exception ignored) {
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                if (!TextUtils.isEmpty(url)) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType(getResources().getString(R.string.text_plain));
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_title)));
                }
                // The share item counts as handled even when there is no URL to share.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web view's history first and closes the screen only when no
        // earlier page exists.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Maps vertical flings to hiding or showing the action bar, returning false in every branch so
     * the fling is reported as not consumed.
     */
    public class CustomeGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) return false;
            // Multi-touch gestures are ignored, so pinch zooming never toggles the toolbar.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
            else {
                try {
                    // An upward fling over 20 px hides the bar, e.g. start y 500 to end y 450
                    // gives 50; a downward one over 20 px shows it; smaller moves change nothing.
                    if (e1.getY() - e2.getY() > 20) {
                        getSupportActionBar().hide();
                        binding.webView.invalidate();
                        return false;
                    } else if (e2.getY() - e1.getY() > 20) {
                        getSupportActionBar().show();
                        binding.webView.invalidate();
                        return false;
                    }
                } catch (Exception e) {
                    binding.webView.invalidate();
                }
            }
            return false;
        }
    }
}
