/*
 * Predicate that keeps ad views whose tag, turned to text, equals the given tag ignoring case.
 */
package com.drateren.oss.android.navigation;

import com.google.android.gms.ads.AdView;

import java.util.function.Predicate;

public final class AdTagMatcher implements Predicate<AdView> {

    public final String tag;

    public AdTagMatcher(final String tag) {

        this.tag = tag;
    }

    @Override
    public final boolean test(AdView adView) {

        // String.valueOf turns a missing tag into the text null, so an untagged view matches only
        // the tag null.
        return tag.equalsIgnoreCase(String.valueOf(adView.getTag()));
    }
}
