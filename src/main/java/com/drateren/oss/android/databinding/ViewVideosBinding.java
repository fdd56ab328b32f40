/*
 * Abstract binding base for the videos layout; its constructor receives the root, a local field
 * count and the five child views, and passes only the component, root and count up to
 * ViewDataBinding.
 */
package com.drateren.oss.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewVideosBinding extends ViewDataBinding {
  protected ViewVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, CardView logoWrapper, RecyclerView recyclerView, TextView title,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
