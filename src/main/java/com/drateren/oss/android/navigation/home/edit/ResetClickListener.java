/*
 * Handles the Reset button. It calls HomeManager.clearAll, then has the adapter rerun the
 * activity's load, so the reload asks HomeManager for saved items only after the clear.
 */
package com.drateren.oss.android.navigation.home.edit;

import android.view.View;

import com.drateren.oss.android.navigation.home.HomeManager;

public final class ResetClickListener implements View.OnClickListener {
    public final EditHomeActivity.EditHomeAdapter adapter;

    public ResetClickListener(EditHomeActivity.EditHomeAdapter editHomeAdapter) {
        this.adapter = editHomeAdapter;
    }

    @Override
    public final void onClick(View view) {
        HomeManager.getInstance().clearAll();
        this.adapter.reload();
    }
}
