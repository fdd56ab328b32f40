package com.drateren.oss.android.navigation;

import android.content.Context;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Records a successful rating in the "main" preferences under the "rating_applied" key that NavigationActivity reads.
 */
public final class RatingSuccessListener implements OnSuccessListener {

    public final NavigationActivity activity;

    @Override
    public final void onSuccess(Object object) {
        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("rating_applied", true).apply();
    }

    public RatingSuccessListener(NavigationActivity activity) {
        this.activity = activity;
    }
}
