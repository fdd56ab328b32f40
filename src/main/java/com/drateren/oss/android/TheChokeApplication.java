package com.drateren.oss.android;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that runs before or outside any activity.
 */
public class TheChokeApplication extends Application {

    private static TheChokeApplication instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
