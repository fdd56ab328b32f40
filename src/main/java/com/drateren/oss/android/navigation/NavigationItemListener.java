/*
 * Forwards each bottom-navigation selection to NavigationActivity.selectTab and always returns
 * true, so the tapped item shows as selected.
 */
package com.drateren.oss.android.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final NavigationActivity activity;

    public NavigationItemListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        this.activity.selectTab(menuItem);
        return true;
    }
}
