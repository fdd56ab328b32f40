/*
 * Base for home rows: bind fills a row from its model and position, reset clears it when recycled,
 * and detached does nothing unless overridden.
 */
package com.drateren.oss.android.navigation.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.model.HomeViewModel;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {

        super(itemView);
    }

    public abstract void bind(HomeViewModel model, int position);

    public abstract void reset();

    public void detached() {

    }
}
