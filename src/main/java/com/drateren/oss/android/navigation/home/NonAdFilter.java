/*
 * A shared, stateless predicate that keeps home entries whose type is anything but home_ad,
 * compared ignoring case.
 */
package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.model.HomeViewModel;

import java.util.function.Predicate;

public final class NonAdFilter implements Predicate {
    public static final NonAdFilter instance = new NonAdFilter();

    @Override
    public final boolean test(Object obj) {
        return !((HomeViewModel) obj).type.equalsIgnoreCase("home_ad");
    }

    private NonAdFilter() {}
}
