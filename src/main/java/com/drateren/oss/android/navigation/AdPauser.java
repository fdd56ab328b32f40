/*
 * A single shared Consumer that pauses each AdView handed to it. Its one instance is built in the
 * static initializer behind a private constructor.
 */
package com.drateren.oss.android.navigation;

import com.google.android.gms.ads.AdView;

import java.util.function.Consumer;

public final class AdPauser implements Consumer<AdView> {

    public static final AdPauser pauser;

    private AdPauser() {

    }

    static {
        pauser = new AdPauser();
    }

    @Override
    public final void accept(AdView adView) {

        adView.pause();
    }
}
