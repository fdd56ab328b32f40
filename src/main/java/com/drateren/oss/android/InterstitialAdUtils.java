/*
 * Reads the launch count that FirstActivity's constructor increments in the "main" preferences; it
 * is 0 until first written.
 */
package com.drateren.oss.android;

import android.content.Context;
import android.content.SharedPreferences;

public class InterstitialAdUtils {
    public static int getAppInitLaunchCounter() {
        SharedPreferences prefs = TheChokeApplication.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getInt("AppInitLaunch", 0);
    }
}
