/*
 * Spaces the cards in a horizontal collection row by adapter position: the first card gets the
 * left margin before it and the right margin after, the last card gets the left-margin size after
 * it, and every other card gets only the right margin after it.
 */
package com.drateren.oss.android.navigation.videos.youtube;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;
import com.drateren.oss.android.TheChokeApplication;

public class YoutubeCollectionItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A one-card list matches this branch first, so its card never gets last-card spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = TheChokeApplication.getContext().getResources().getDimensionPixelSize(R.dimen.collection_item_left_margin);
            outRect.right = TheChokeApplication.getContext().getResources().getDimensionPixelSize(R.dimen.collection_item_right_margin);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.right = TheChokeApplication.getContext().getResources().getDimensionPixelSize(R.dimen.collection_item_left_margin);
        } else {
            outRect.right = TheChokeApplication.getContext().getResources().getDimensionPixelSize(R.dimen.collection_item_right_margin);
        }
    }
}
