/*
 * Item decoration that sets grid cell margins by the parity of the adapter position. Even
 * positions get a medium margin on the left and a small one on the right, odd positions get the
 * reverse, and every cell gets medium top and bottom. In two columns this leaves the outer edges
 * medium and the gap between cells small plus small.
 */
package com.drateren.oss.android.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;

public class GridItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position 4 gives 0 and takes the left-column margins, while position 7 gives 1. A view
        // with no adapter position returns -1, and -1 % 2 is -1 in Java, so it takes the odd
        // branch.
        if ((parent.getChildAdapterPosition(view) % 2) == 0) {
            outRect.left = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
            outRect.right = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_smal);
            outRect.top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
            outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
        } else {
            outRect.left = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_smal);
            outRect.right = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
            outRect.top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
            outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
        }
    }
}
