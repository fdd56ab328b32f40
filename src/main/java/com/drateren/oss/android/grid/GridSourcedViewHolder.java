/*
 * Holds one sourced grid card and fills it from an Article: title, image, relative time and source
 * name, plus a tap that sends the article's action to the CannonInterface. The image height is
 * fixed once per holder from the screen width, and bind runs again for each recycled row.
 */
package com.drateren.oss.android.grid;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.R;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.databinding.ItemGridSourcedBinding;
import com.drateren.oss.android.model.Article;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.concurrent.TimeUnit;

public class GridSourcedViewHolder extends RecyclerView.ViewHolder {

    private ItemGridSourcedBinding binding;
    private CannonInterface cannonInterface;

    public GridSourcedViewHolder(final ItemGridSourcedBinding binding, final CannonInterface cannonInterface) {
        super(binding.getRoot());
        this.binding = binding;
        // The height is 30% of the screen width, truncated, so a 1080 px wide screen gives 324 px;
        // the width matches the parent.
        final int imageHeight = (int) (0.3 * itemView.getContext().getResources().getDisplayMetrics().widthPixels);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
        this.binding.image.setLayoutParams(layoutParams);
        this.cannonInterface = cannonInterface;
    }

    public void bind(final Article item) {
        binding.title.setText(Utils.getSafeText(item.getTitle()));

        // The image is loaded only when a URL is present; the placeholder shows until the image
        // arrives, fitted and center-cropped to the view, and in place of a missing one.
        if (!TextUtils.isEmpty(item.getImage())) {
            RequestCreator requestCreator = Picasso.with(itemView.getContext()).load(item.getImage());
            requestCreator.placeholder(R.drawable.placeholder);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(binding.image, null);
        } else {
            // A recycled view may still have a load pending from an earlier article, and
            // cancelling it stops that load from overwriting the placeholder.
            Picasso.with(itemView.getContext()).cancelRequest(binding.image);
            binding.image.setImageResource(R.drawable.placeholder);
        }

        // The listener is set on every bind, so a recycled holder fires the current article's
        // action and not an earlier one.
        itemView.setOnClickListener(view -> cannonInterface.fire(item.getArticleAction()));
        // The stamp is in seconds and the view expects milliseconds, so 90 becomes 90,000.
        binding.ago.setReferenceTime(TimeUnit.SECONDS.toMillis(item.getStamp()));
        binding.source.setText(item.getSource());
    }
}
