/*
 * Handles a tap on an edit-grid row. It flips whether the model captured at bind time is in the
 * adapter's selected list, and the holder then refreshes that row so the checkbox updates.
 */
package com.drateren.oss.android.navigation.home.edit;

import android.view.View;

import com.drateren.oss.android.model.HomeViewModel;

public final class SelectToggleListener implements View.OnClickListener {
    public final EditHomeActivity.EditHomeAdapter.ItemViewHolder holder;
    public final HomeViewModel model;

    public SelectToggleListener(EditHomeActivity.EditHomeAdapter.ItemViewHolder itemViewHolder, HomeViewModel homeViewModel) {
        this.holder = itemViewHolder;
        this.model = homeViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.holder.toggleSelected(this.model);
    }
}
