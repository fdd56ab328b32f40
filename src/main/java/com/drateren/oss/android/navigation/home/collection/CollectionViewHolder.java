/*
 * Shows one home section as a title, an optional logo, a two-column grid of its first few articles
 * and a link to the full source. bind uses articles the model already holds; otherwise it shows a
 * skeleton loader and fetches the prod collection for the model's category and name. On a reply it
 * caches the articles through adapterInterface, or removes the row when nothing arrives. bindViews
 * fills the views from an Articles object, and reset hides them again so a recycled holder starts
 * blank.
 */
package com.drateren.oss.android.navigation.home.collection;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ViewCollectionBinding;
import com.drateren.oss.android.grid.GridAdapter;
import com.drateren.oss.android.grid.GridItemDecorator;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.AdapterInterface;
import com.drateren.oss.android.navigation.home.BaseViewHolder;
import com.drateren.oss.android.network.RestClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CollectionViewHolder extends BaseViewHolder {

    private ViewCollectionBinding binding;
    HomeViewModel model;

    AdapterInterface adapterInterface;

    private CannonInterface cannonInterface;

    public CollectionViewHolder(
            ViewCollectionBinding binding,
            AdapterInterface adapterInterface,
            CannonInterface cannonInterface) {
        super(binding.getRoot());
        this.binding = binding;
        // The layout manager and decoration are set once here. Adding the decoration in bind would
        // stack another copy on every rebind.
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(binding.getRoot().getContext(), 2));
        this.binding.recyclerView.addItemDecoration(new GridItemDecorator());
        this.adapterInterface = adapterInterface;
        this.cannonInterface = cannonInterface;
    }

    @Override
    public void bind(HomeViewModel model, int position) {
        // The field is overwritten on each bind, while the callback below keeps the parameter it
        // was created with. Comparing the two shows whether this holder was rebound to another
        // section before the reply came.
        this.model = model;

        if (model.articles != null) {
            bindViews(model.articles);
        } else if (model != null && model.data != null) {
            binding.progress.skeleton.setVisibility(View.VISIBLE);
            binding.progress.skeleton.showSkeleton();
            // Spaces and dots in the section name become underscores for the request, so a name
            // like Top Stories is requested as Top_Stories.
            RestClient.getInstance()
                    .s3Service()
                    .collection(
                            "prod",
                            CollectionViewHolder.this.model.category,
                            CollectionViewHolder.this.model.data.replace(" ", "_").replace(".", "_"))
                    .enqueue(
                            new retrofit2.Callback<Articles>() {
                                @Override
                                public void onResponse(
                                        Call<Articles> call, Response<Articles> response) {
                                    // A null or empty result removes this row at its current
                                    // position. A reply for a section that this holder no longer
                                    // shows changes nothing on it.
                                    if (model == CollectionViewHolder.this.model
                                            && response.body() != null
                                            && response.body().getItems() != null
                                            && response.body().getItems().size() > 0) {
                                        bindViews(response.body());

                                        adapterInterface.cachedArticles(
                                                CollectionViewHolder.this.model, response.body());
                                    } else if (model == CollectionViewHolder.this.model) {
                                        adapterInterface.removeItem(getAdapterPosition());
                                    }
                                    // The skeleton is hidden whichever branch ran.
                                    removeLoader();
                                }

                                @Override
                                public void onFailure(
                                        Call<Articles> call, Throwable t) {
                                    removeLoader();
                                    if (model == CollectionViewHolder.this.model) {
                                        adapterInterface.removeItem(getAdapterPosition());
                                    }
                                }
                            });
        }
    }

    void bindViews(Articles articles) {
        if (articles != null) {
            // The title text always comes through Utils.getSafeText, but the title is shown and
            // recolored only when the section name is not empty. Otherwise it stays as reset left
            // it.
            binding.title.setText(Utils.getSafeText(model.data));
            if (!TextUtils.isEmpty(model.data)) {
                binding.title.setVisibility(View.VISIBLE);
                binding.title.setTextColor(ConfigsManager.color(model.data, binding.title.getCurrentTextColor()));
            }
            String image = ConfigsManager.image(model.data);
            if (!TextUtils.isEmpty(image)) {
                RequestCreator load = Picasso.with(itemView.getContext()).load(image);
                // A height of 0 makes Picasso scale the height to keep the aspect ratio at 100
                // pixels wide.
                load.resize(100, 0);
                load.into(
                        binding.logo,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                // The logo becomes visible only after a successful load. On error
                                // it stays hidden from reset.
                                binding.logo.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                            }
                        });
            } else {
                // Clearing the image keeps a recycled holder from showing the previous section's
                // logo.
                binding.logo.setImageResource(0);
                binding.logo.setVisibility(View.GONE);
            }
            if (articles.getItems() != null) {
                int collectionItemsCount = ConfigsManager.integer("CollectionItemsCount", 4);
                List<Article> items;
                // Only the first collectionItemsCount articles go to the grid. With 7 articles and
                // a count of 4, subList(0, 4) shows articles 0 to 3 as a view over the original
                // list.
                if (articles.getItems().size() > collectionItemsCount) {
                    items = articles.getItems().subList(0, collectionItemsCount);
                } else {
                    items = articles.getItems();
                }
                binding.recyclerView.setAdapter(
                        new GridAdapter(items, cannonInterface, model.data.equalsIgnoreCase(model.category)));
                binding.moreSource.setText(model.data);
                binding.moreSource.setTextColor(ConfigsManager.color(model.data, binding.moreSource.getCurrentTextColor()));
                binding.moreLayout.setVisibility(View.VISIBLE);
                binding.moreLayout.setOnClickListener(
                        v -> {
                            // Tapping the more link fires a GOTO_SOURCE event carrying the section
                            // name and category.
                            cannonInterface.fire(Cannon.build("GOTO_SOURCE", model.data, model.category));
                        });
            }
        }
    }

    /**
     * Restores the original content behind the skeleton and hides the skeleton. It runs after
     * every reply and from reset.
     */
    protected void removeLoader() {
        binding.progress.skeleton.showOriginal();
        binding.progress.skeleton.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        binding.logo.setVisibility(View.GONE);
        binding.title.setVisibility(View.GONE);

        // Dropping the adapter clears the previous section's articles from the grid before the
        // holder is reused.
        binding.recyclerView.setAdapter(null);
        binding.recyclerView.invalidate();

        binding.moreLayout.setVisibility(View.GONE);
        removeLoader();
    }
}
