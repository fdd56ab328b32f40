/*
 * Puts a cached banner ad view into this row's host container, moving it out of any earlier parent
 * first.
 */
package com.drateren.oss.android.navigation.home.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.drateren.oss.android.databinding.ViewHomeBannerBinding;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.AdapterInterface;
import com.drateren.oss.android.navigation.home.BaseViewHolder;

public class BannerAdViewHolder extends BaseViewHolder {
  private ViewHomeBannerBinding binding;
  private AdapterInterface adapterInterface;

  public BannerAdViewHolder(ViewHomeBannerBinding binding, AdapterInterface adapterInterface) {
    super(binding.getRoot());
    this.binding = binding;
    this.adapterInterface = adapterInterface;
  }

  @Override
  public void detached() {}

  @Override
  public void bind(HomeViewModel model, int position) {
    // The view is looked up by the model's data key. Anything that is not an AdView leaves the
    // host untouched.
    if (adapterInterface.cached(model.data) != null
        && adapterInterface.cached(model.data) instanceof AdView) {
      AdView adView = (AdView) adapterInterface.cached(model.data);

      binding.adHost.removeAllViews();
      // Android allows a view only one parent, so the ad is detached from the row that last held
      // it before it is added here.
      ViewGroup p = (ViewGroup) adView.getParent();
      if (p != null) {
        p.removeView(adView);
      }

      binding.adHost.addView(adView);
    }
  }

  @Override
  public void reset() {
    binding.adHost.removeAllViews();
  }
}
