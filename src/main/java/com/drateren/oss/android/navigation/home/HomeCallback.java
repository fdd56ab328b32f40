/*
 * Receives the loaded home models; HomeFragment treats a null list as no result.
 */
package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.model.HomeViewModel;

import java.util.List;

public interface HomeCallback {

    void onResponse(List<HomeViewModel> models);
}
