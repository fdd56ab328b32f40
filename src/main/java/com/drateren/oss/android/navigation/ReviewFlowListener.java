package com.drateren.oss.android.navigation;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Holds the activity and the review manager for the review request. A successful request launches
 * the review flow, whose success RatingSuccessListener records.
 */
public final class ReviewFlowListener implements OnCompleteListener {

    public final NavigationActivity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                    .addOnSuccessListener(new RatingSuccessListener(activity));
        }
    }

    public ReviewFlowListener(NavigationActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
