/*
 * Matches an AdView whose tag, as text, equals the given tag with case ignored. A view with no tag
 * compares as "null", and a non-AdView argument fails the cast.
 */
package com.drateren.oss.android.navigation;

import com.google.android.gms.ads.AdView;

import java.util.function.Predicate;

public final class AdTagPredicate implements Predicate {

    public final String tag;

    @Override
    public final boolean test(Object object) {
        AdView adView = (AdView) object;
        return tag.equalsIgnoreCase(String.valueOf(adView.getTag()));
    }

    public AdTagPredicate(String tag) {
        this.tag = tag;
    }
}
