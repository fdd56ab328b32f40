/*
 * Fallback row for model types the adapter does not recognize; it only shows its inflated layout
 * and binds or resets nothing.
 */
package com.drateren.oss.android.navigation.home;

import com.drateren.oss.android.databinding.ViewBatmanBinding;
import com.drateren.oss.android.model.HomeViewModel;

public class BatmanViewHolder extends BaseViewHolder {

    public BatmanViewHolder(ViewBatmanBinding binding) {

        super(binding.getRoot());
    }

    @Override
    public void bind(HomeViewModel model, int position) {

    }

    @Override
    public void reset() {

    }
}
