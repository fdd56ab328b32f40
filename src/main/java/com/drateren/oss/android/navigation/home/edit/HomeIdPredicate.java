/*
 * Matches a HomeViewModel whose id equals the held model's id, ignoring case. test casts its
 * argument, so any other type throws ClassCastException.
 */
package com.drateren.oss.android.navigation.home.edit;

import com.drateren.oss.android.model.HomeViewModel;

import java.util.function.Predicate;

public final class HomeIdPredicate implements Predicate {
    public final HomeViewModel model;

    public HomeIdPredicate(HomeViewModel homeViewModel) {
        this.model = homeViewModel;
    }

    @Override
    public final boolean test(Object obj) {
        return this.model.getId().equalsIgnoreCase(((HomeViewModel) obj).getId());
    }
}
