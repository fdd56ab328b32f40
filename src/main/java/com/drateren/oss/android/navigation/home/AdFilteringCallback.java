/*
 * Wraps another home callback and forwards each response with entries of type home_ad (any case)
 * removed. A null list is passed on unchanged.
 */
package com.drateren.oss.android.navigation.home;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class AdFilteringCallback implements HomeCallback {
  public final HomeCallback callback;
  public final HomeManager manager;

  @Override
  public final void onResponse(List list) {
    // Throws if the manager given at construction was null, and does so on every response.
    Objects.requireNonNull(manager);
    callback.onResponse(list != null ? (List) list.stream().filter(NonAdFilter.instance).collect(Collectors.toList()) : list);
  }

  public AdFilteringCallback(HomeManager manager, HomeCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }
}
