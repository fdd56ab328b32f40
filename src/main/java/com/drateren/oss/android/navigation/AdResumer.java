/*
 * A single shared Consumer that resumes each AdView handed to it, the counterpart of AdPauser. Its
 * one instance is built in the static initializer.
 */
package com.drateren.oss.android.navigation;

import com.google.android.gms.ads.AdView;

import java.util.function.Consumer;

public final class AdResumer implements Consumer<AdView> {

    public static final AdResumer resumer;

    private AdResumer() {

    }

    static {
        resumer = new AdResumer();
    }

    @Override
    public final void accept(AdView adView) {

        adView.resume();
    }
}
