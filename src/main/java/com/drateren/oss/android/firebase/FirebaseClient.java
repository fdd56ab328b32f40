/*
 * Lazily created single instance that logs named analytics events. instance() builds it on the
 * first call. trackEvent ignores null or empty names, fetches FirebaseAnalytics from the
 * application context on the first real event, and logs the name with an empty parameter bundle.
 */
package com.drateren.oss.android.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.drateren.oss.android.TheChokeApplication;

public class FirebaseClient {

    private FirebaseAnalytics analytics;

    private FirebaseClient() {
        FirebaseDatabase.getInstance().getReference("/saving-data/articleread");
    }

    private static FirebaseClient instance;

    public static FirebaseClient instance() {
        if (instance == null) {
            instance = new FirebaseClient();
        }
        return instance;
    }

    public void trackEvent(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(TheChokeApplication.getContext());
            }
            analytics.logEvent(name, new Bundle());
        }
    }
}
