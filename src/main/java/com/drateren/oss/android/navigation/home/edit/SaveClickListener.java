/*
 * Handles the Save button by calling the adapter's save. That stores the selected items in grid
 * order, fires GOTO_HOME and closes the activity.
 */
package com.drateren.oss.android.navigation.home.edit;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final EditHomeActivity.EditHomeAdapter adapter;

    public SaveClickListener(EditHomeActivity.EditHomeAdapter editHomeAdapter) {
        this.adapter = editHomeAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.save();
    }
}
