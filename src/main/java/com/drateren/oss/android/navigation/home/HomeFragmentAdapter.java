/*
 * Adapter for the home feed that picks a row type from each model's type text and creates the
 * matching view holder. It passes itself to the front page, collection and banner rows as their
 * AdapterInterface. Through it they store loaded data back onto the shared models, fetch cached
 * objects through the cannon interface, or remove their own row. Recycled rows are reset before
 * reuse.
 */
package com.drateren.oss.android.navigation.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.databinding.ViewBatmanBinding;
import com.drateren.oss.android.databinding.ViewCollectionBinding;
import com.drateren.oss.android.databinding.ViewFrontPageBinding;
import com.drateren.oss.android.databinding.ViewHomeBannerBinding;
import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.banner.BannerAdViewHolder;
import com.drateren.oss.android.navigation.home.collection.CollectionViewHolder;
import com.drateren.oss.android.navigation.home.frontpage.FrontPageViewHolder;

import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter implements AdapterInterface {

    private List<HomeViewModel> views;
    private CannonInterface cannonInterface;

    public HomeFragmentAdapter(List<HomeViewModel> views, CannonInterface cannonInterface) {

        this.views = views;
        this.cannonInterface = cannonInterface;
    }

    /**
     * Every model whose id matches ignoring case gets the articles, so models with duplicate ids
     * all share the result.
     */
    @Override
    public void cachedArticles(HomeViewModel model, Articles articles) {

        views.forEach(viewModel -> {

            if (viewModel.getId().equalsIgnoreCase(model.getId())) {

                viewModel.articles = articles;
            }
        });
    }

    @Override
    public void cachedArticles(HomeViewModel model, CollectionViewModel collection) {

        views.forEach(viewModel -> {

            if (viewModel.getId().equalsIgnoreCase(model.getId())) {

                viewModel.model = collection;
            }
        });
    }

    /**
     * Forwards the key to the cannon interface's ad lookup with false as its second argument.
     */
    @Override
    public Object cached(String key) {

        return cannonInterface.ad(key, false);
    }

    @Override
    public int getItemCount() {

        return views == null ? 0 : views.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Type names match case-sensitively; for example front_page gives 0, home_ad gives 3, and
        // any unlisted type gives 2.
        switch (views.get(position).type) {

            case "collection":
                return 1;
            case "front_page":
                return 0;
            case "home_ad":
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        ((BaseViewHolder) holder).bind(views.get(i), i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case 0:
                return new FrontPageViewHolder(ViewFrontPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this, cannonInterface);
            case 1:
                return new CollectionViewHolder(ViewCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this, cannonInterface);
            case 3:
                return new BannerAdViewHolder(ViewHomeBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
            // Any view type other than 0, 1 or 3, which getItemViewType gives as 2, gets the empty
            // fallback row.
            default:
                return new BatmanViewHolder(ViewBatmanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewRecycled(viewHolder);
        // Clears the row's bound state so the next bind starts fresh.
        viewHolder.reset();
    }

    @Override
    public void removeItem(int position) {

        // An out-of-range position, such as -1 or the list size, only logs and changes nothing.
        if (views.size() > position && position >= 0) {

            views.remove(position);
            // Only this row's removal is announced, so later rows shift up without a full rebind.
            notifyItemRemoved(position);
        } else {

            Log.v("index out of bounds", String.valueOf(position));
        }
    }
}
