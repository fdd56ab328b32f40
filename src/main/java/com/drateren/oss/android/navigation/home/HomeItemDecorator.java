/*
 * Sets the top and bottom spacing of each home row. Every row gets the same top margin, and only
 * the last row takes a separate bottom margin.
 */
package com.drateren.oss.android.navigation.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;

public class HomeItemDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        // Rows with no adapter position, such as one being removed, keep the zero offsets the base
        // call set.
        if (parent.getChildAdapterPosition(view) < 0) {

            return;
        }
        // The first row is checked before the last, so in a one-row list that row gets the normal
        // bottom margin, not the last-row one.
        if (parent.getChildAdapterPosition(view) == 0) {

            outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.first_home_item_margin_top);
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.home_item_margin_bottom);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {

            outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.first_home_item_margin_top);
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.last_home_item_margin_bottom);
        } else {

            outRect.top =  view.getContext().getResources().getDimensionPixelSize(R.dimen.first_home_item_margin_top);
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.home_item_margin_bottom);
        }
    }
}
