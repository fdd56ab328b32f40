/*
 * Renders one home-screen section as a card: a headline article with a wide image, at most three
 * secondary articles and a link to the whole source. bind stores the model, shows a skeleton
 * loader and requests the section's front page. A reply is applied only if the holder still shows
 * the same model. On failure or an empty body, the adapter is asked to remove the row. reset
 * clears the views and listeners that an earlier bind set, so the holder can be reused.
 */
package com.drateren.oss.android.navigation.home.frontpage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.R;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ViewFrontPageBinding;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.model.FrontPageResponse;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.AdapterInterface;
import com.drateren.oss.android.navigation.home.BaseViewHolder;
import com.drateren.oss.android.network.RestClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrontPageViewHolder extends BaseViewHolder {

    private ViewFrontPageBinding binding;
    private HomeViewModel model;

    /**
     * True when the section's data key equals its category, ignoring case. In that case the source
     * name is shown on the headline and on every secondary article.
     */
    private boolean sourced = false;
    AdapterInterface adapterInterface;
    private CannonInterface cannonInterface;

    public FrontPageViewHolder(ViewFrontPageBinding binding, AdapterInterface listener, CannonInterface cannonInterface) {
        super(binding.getRoot());
        this.binding = binding;
        // The headline image is half the screen width tall and spans the width minus margin_large
        // on each side. Example: a 1080 px wide screen gives a 540 px tall image.
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width / 2);
        int margin = (int) itemView.getContext().getResources().getDimension(R.dimen.margin_large);
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        this.binding.mainImage.setLayoutParams(layoutParams);
        this.binding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        this.adapterInterface = listener;
        this.cannonInterface = cannonInterface;
    }

    @Override
    public void bind(HomeViewModel model, int position) {
        this.model = model;
        this.sourced = model.data != null && model.data.equalsIgnoreCase(model.category);
        // With no model or data key, no request is made and the skeleton is not shown.
        if (this.model != null && this.model.data != null) {
            this.binding.progress.skeleton.setVisibility(View.VISIBLE);
            this.binding.progress.skeleton.showSkeleton();
            // Spaces and dots in the data key become underscores before the request, so "a b.c" is
            // sent as "a_b_c".
            Call<FrontPageResponse> call = RestClient.getInstance().s3Service().frontpage("prod", this.model.category, this.model.data.replace(" ", "_").replace(".", "_"));
            call.enqueue(new Callback<FrontPageResponse>() {
                @Override
                public void onFailure(Call<FrontPageResponse> call, Throwable t) {
                    // A reply for a section that this card no longer shows is dropped.
                    if (model != FrontPageViewHolder.this.model) {
                        return;
                    }
                    // Asks the adapter to drop this row at its current position.
                    FrontPageViewHolder.this.adapterInterface.removeItem(getAdapterPosition());
                    removeLoader();
                }

                @Override
                public void onResponse(Call<FrontPageResponse> call, Response<FrontPageResponse> response) {
                    if (model != FrontPageViewHolder.this.model) {
                        return;
                    }
                    // A reply with no body is handled like a failure, and the row is removed.
                    if (response.body() != null) {
                        onSuccessResponse(response.body());
                    } else {
                        FrontPageViewHolder.this.adapterInterface.removeItem(getAdapterPosition());
                    }
                    // The loader is hidden after either outcome, but only for a reply that still
                    // matches the bound model.
                    removeLoader();
                }
            });
        }
    }

    private void onSuccessResponse(FrontPageResponse response) {
        // The title text is always set, but it is made visible only for a non-empty source;
        // otherwise its visibility is left unchanged.
        this.binding.title.setText(Utils.getSafeText(response.getSource()));
        if (!TextUtils.isEmpty(response.getSource())) {
            this.binding.title.setVisibility(View.VISIBLE);
            // ConfigsManager.color receives the title's current text colour as its second
            // argument.
            this.binding.title.setTextColor(ConfigsManager.color(this.model.data, this.binding.title.getCurrentTextColor()));
        }
        String imageUrl = ConfigsManager.image(this.model.data);
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator creator = Picasso.with(itemView.getContext()).load(imageUrl);
            creator.placeholder(R.drawable.placeholder);
            creator.fit();
            creator.centerCrop();
            creator.into(this.binding.logo, null);
        }
        Article mainItem = response.getMainItem();
        // Without a headline article, the headline views and their listeners are left as they
        // were.
        if (mainItem != null) {
            this.binding.mainTitle.setText(Utils.getSafeText(mainItem.getTitle()));
            if (!TextUtils.isEmpty(mainItem.getImage())) {
                RequestCreator creator = Picasso.with(itemView.getContext()).load(mainItem.getImage());
                creator.placeholder(R.drawable.placeholder);
                creator.fit();
                creator.centerCrop();
                creator.into(this.binding.mainImage, null);
            }
            View.OnClickListener mainItemListener = v -> FrontPageViewHolder.this.cannonInterface.fire(mainItem.getArticleAction());
            this.binding.mainImage.setOnClickListener(mainItemListener);
            this.binding.mainTitle.setOnClickListener(mainItemListener);
            this.binding.more.setOnClickListener(new MainMoreClickListener(mainItem));
            this.binding.mainItemAgo.setReferenceTime(TimeUnit.SECONDS.toMillis(mainItem.getStamp()));
            if (this.sourced) {
                this.binding.source.setText(mainItem.getSource());
                this.binding.source.setVisibility(View.VISIBLE);
            } else {
                this.binding.source.setVisibility(View.GONE);
            }
        }
        // The list gets an adapter only when secondary items exist. Otherwise its adapter stays as
        // it was, which after reset is none.
        if (response.secondaryItems() != null && response.secondaryItems().size() > 0) {
            this.binding.list.setAdapter(new FrontPageSecondaryAdapter(response.secondaryItems(), this.cannonInterface, this.sourced));
        }
        this.binding.moreSource.setText(response.getSource());
        this.binding.moreSource.setTextColor(ConfigsManager.color(this.model.data, this.binding.moreSource.getCurrentTextColor()));
        this.binding.moreLayout.setVisibility(View.VISIBLE);
        // The click reads data and category from the field at click time, so it follows whichever
        // model is bound then.
        this.binding.moreLayout.setOnClickListener(view -> cannonInterface.fire(Cannon.build("GOTO_SOURCE", FrontPageViewHolder.this.model.data, FrontPageViewHolder.this.model.category)));
    }

    protected void removeLoader() {
        binding.progress.skeleton.showOriginal();
        binding.progress.skeleton.setVisibility(View.GONE);
    }

    /**
     * Clears the logo, title, secondary list, headline, more link and their click listeners, then
     * ends the loader, so nothing from the previous section shows while the next one loads.
     */
    @Override
    public void reset() {
        this.binding.logo.setImageResource(0);
        this.binding.title.setVisibility(View.GONE);
        this.binding.list.setAdapter(null);
        this.binding.list.invalidate();
        this.binding.mainTitle.setText(null);
        this.binding.mainImage.setImageResource(0);
        this.binding.moreLayout.setVisibility(View.GONE);
        this.binding.mainImage.setOnClickListener(null);
        this.binding.mainTitle.setOnClickListener(null);
        this.binding.moreLayout.setOnClickListener(null);
        // Cleared so a recycled holder does not show sources until bind recomputes the flag.
        this.sourced = false;
        removeLoader();
    }
}
