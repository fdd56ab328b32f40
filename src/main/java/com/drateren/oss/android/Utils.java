package com.drateren.oss.android;

import androidx.core.text.HtmlCompat;

import com.drateren.oss.android.configs.ConfigsManager;
import com.google.android.gms.ads.AdRequest;

/**
 * The app's own helpers for ads and server texts.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The request for the banners and the interstitial.
     */
    public static AdRequest requestAd() {
        return new AdRequest.Builder().build();
    }

    /**
     * The "BannerAdEnabled" flag of the configs; off when it is missing.
     */
    public static boolean bannerAdEnabled() {
        return ConfigsManager.bool("BannerAdEnabled");
    }

    /**
     * Server strings arrive HTML-escaped and may be null: "Tom &amp; Jerry" gives "Tom & Jerry", null gives "".
     */
    public static String getSafeText(String text) {
        return text == null ? "" : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }
}
