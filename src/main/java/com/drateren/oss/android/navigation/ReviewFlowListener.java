package com.drateren.oss.android.navigation;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Holds the activity and the review manager for the review request. The completed task is not used
 * here.
 */
public final class ReviewFlowListener implements OnCompleteListener {

    public final NavigationActivity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task task) {
        // The result of the review flow request is not acted on here.
    }

    public ReviewFlowListener(NavigationActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
