/*
 * A predicate that matches entries whose id equals the stored model's id, ignoring case.
 * HomeManager.contains uses it to find a model already on the home list.
 */
package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.model.HomeViewModel;

import java.util.function.Predicate;

public final class SameIdPredicate implements Predicate {
  public final HomeViewModel model;

  @Override
  public final boolean test(Object obj) {
    return model.getId().equalsIgnoreCase(((HomeViewModel) obj).getId());
  }

  public SameIdPredicate(HomeViewModel homeViewModel) {
    model = homeViewModel;
  }
}
