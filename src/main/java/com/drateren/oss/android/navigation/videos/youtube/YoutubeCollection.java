/*
 * Shows one home-screen row of channel videos in a horizontal list and pages more in as the user
 * scrolls. bind stores the row's HomeViewModel, then either draws the collection it already
 * carries through updateUI or fetches it from S3Service.videos by the channel id in model.data.
 * The scroll listener calls onLoadMore, which asks LambdaService.videos for the page after the
 * cursor next and appends it to the row's YoutubeItemsAdapter. Both replies are passed to
 * adapterInterface.cachedArticles, and isLoading is true while either request is out.
 */
package com.drateren.oss.android.navigation.videos.youtube;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drateren.oss.android.EndlessRecyclerOnScrollListener;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ViewCollectionBinding;
import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.AdapterInterface;
import com.drateren.oss.android.navigation.home.BaseViewHolder;
import com.drateren.oss.android.network.RestClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The scroll listener is handed this holder as its interface, so it reads isLoading() and may call
 * reset() on it.
 */
public class YoutubeCollection extends BaseViewHolder implements EndlessRecyclerOnScrollListener.EndlessRecyclerOnScrollListenerInterface {
    ViewCollectionBinding binding;
    HomeViewModel model;
    AdapterInterface adapterInterface;

    /**
     * Cursor for the next page, taken from a last item id; null or empty stops onLoadMore from
     * making a request.
     */
    private String next;
    boolean isLoading;

    public YoutubeCollection(ViewCollectionBinding binding, AdapterInterface adapterInterface) {
        super(binding.getRoot());
        this.binding = binding;

        // The layout manager must be set before the scroll listener is built, since that listener
        // is given it cast to LinearLayoutManager.
        this.binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(itemView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.addItemDecoration(new YoutubeCollectionItemDecorator());

        this.binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(
                (LinearLayoutManager) binding.recyclerView.getLayoutManager(),
                this) {
            @Override
            public void onLoadMore(int page) {

                if (TextUtils.isEmpty(next)) return;

                isLoading = true;

                // model.data is the channel id. It is set in bind, so this must not run before the
                // holder has been bound. A page that answers after a rebind is not added to the
                // new row.
                final HomeViewModel requested = model;
                RestClient.getInstance().lambdaService().videos("prod", model.data, next).enqueue(new Callback<Articles>() {
                    @Override
                    public void onFailure(Call<Articles> call, Throwable t) {
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(Call<Articles> call, Response<Articles> response) {
                        // An empty or missing page leaves next null, so this row asks for no more
                        // pages until bind sets the cursor again.
                        if (requested == model && response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0) {
                            ((YoutubeItemsAdapter) binding.recyclerView.getAdapter()).addMoreItems(response.body().getItems());
                            // The cursor moves to the last item id of the page just appended.
                            next = response.body().getLastItemId();
                            adapterInterface.cachedArticles(model, response.body());
                        }
                        isLoading = false;
                    }
                });

                // The cursor is cleared once the request is queued, so repeated scroll callbacks
                // cannot fetch the same page twice; a page with items sets it again.
                next = null;
            }
        });

        this.adapterInterface = adapterInterface;
    }

    /**
     * Needs model set by bind first, as it reads model.articles and model.data; a null collection
     * changes nothing.
     */
    final void updateUI(CollectionViewModel collectionModel) {

        if (collectionModel != null) {

            // Holders are recycled, so the cursor is taken from the row on every bind: after the
            // last page it holds, else after the collection's first page.
            next = model.articles != null ? model.articles.getLastItemId() : collectionModel.getLastItemId();

            // The logo stays hidden until Picasso reports a loaded image.
            binding.logo.setVisibility(View.GONE);
            binding.title.setText(Utils.getSafeText(collectionModel.title));

            if (!TextUtils.isEmpty(collectionModel.title)) {
                binding.title.setVisibility(View.VISIBLE);
            }

            String image = ConfigsManager.image(model.data);
            if (!TextUtils.isEmpty(image)) {
                RequestCreator load = Picasso.with(itemView.getContext()).load(image);
                // Width 100 pixels with height 0, which Picasso takes as keeping the image's
                // aspect ratio.
                load.resize(100, 0);
                load.into(binding.logo, new com.squareup.picasso.Callback() {
                    public void onSuccess() {
                        binding.logo.setVisibility(View.VISIBLE);
                    }

                    public void onError() {
                    }
                });
            } else {
                // Resource 0 clears any logo left from the row this holder showed before.
                binding.logo.setImageResource(0);
            }

            // A fresh adapter on each update drops the previous row's items; onLoadMore appends to
            // this one.
            binding.recyclerView.setAdapter(new YoutubeItemsAdapter(collectionModel.getItems()));
        }
    }

    @Override
    public void bind(HomeViewModel homeViewModel, final int position) {
        // Stored first, as updateUI and both reply checks read or compare against this field.
        this.model = homeViewModel;

        // With neither a collection nor a channel id, nothing is drawn or requested.
        if (homeViewModel.model != null) {
            updateUI(homeViewModel.model);
        } else if (homeViewModel.data != null) {
            RestClient.getInstance().s3Service().videos("prod", this.model.data).enqueue(new Callback<CollectionViewModel>() {
                @Override
                public void onFailure(Call<CollectionViewModel> call, Throwable t) {
                    YoutubeCollection.this.isLoading = false;
                }

                @Override
                public void onResponse(Call<CollectionViewModel> call, Response<CollectionViewModel> response) {
                    // A reply for a row that this holder no longer shows changes nothing on it.
                    if (homeViewModel == model && response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0) {
                        updateUI(response.body());

                        adapterInterface.cachedArticles(model, response.body());
                    } else if (homeViewModel == model) {
                        // A collection with no items removes this row at its current position.
                        adapterInterface.removeItem(getAdapterPosition());
                    }

                    YoutubeCollection.this.isLoading = false;
                }
            });

            isLoading = true;
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void reset() {
        // Only makes the inner list redraw; its items and the cursor are kept.
        binding.recyclerView.invalidate();
    }
}
