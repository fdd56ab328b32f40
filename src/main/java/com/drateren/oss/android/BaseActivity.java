package com.drateren.oss.android;

import androidx.appcompat.app.AppCompatActivity;

import com.drateren.oss.android.firebase.FirebaseClient;

/**
 * Base for the app's screens that report themselves to analytics.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Tracks the current screen under its class name, e.g. "NavigationActivity".
     */
    public void trackAction() {
        FirebaseClient.instance().trackEvent(getClass().getSimpleName());
    }
}
