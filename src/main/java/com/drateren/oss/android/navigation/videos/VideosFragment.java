/*
 * Shows a pull-to-refresh list of video collections fetched through RestClient's videoList
 * service. onViewCreated sets up the list and calls load, and each swipe calls load again. load
 * keeps only the newest Retrofit call, and its callback either installs a new
 * VideosFragmentAdapter or shows the error image. The adapter builds a YoutubeCollection holder
 * for each row and lets holders write cached collections and articles back into the shared
 * HomeViewModel list, or remove rows.
 */
package com.drateren.oss.android.navigation.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.databinding.FragmentVideosBinding;
import com.drateren.oss.android.databinding.ViewCollectionBinding;
import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.CollectionViewModel;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.NavigationFragment;
import com.drateren.oss.android.navigation.home.AdapterInterface;
import com.drateren.oss.android.navigation.home.BaseViewHolder;
import com.drateren.oss.android.navigation.home.HomeItemDecorator;
import com.drateren.oss.android.navigation.videos.youtube.YoutubeCollection;
import com.drateren.oss.android.network.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosFragment extends NavigationFragment {

    private FragmentVideosBinding binding;
    /**
     * Holds only the most recent request. A refresh cancels the earlier one before it overwrites
     * it, so onDestroy cancels the only one left.
     */
    private Call<List<HomeViewModel>> call;

    private void load() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Each load starts a new request and cancels the earlier one.
        if (call != null) {
            call.cancel();
        }
        call = RestClient.getInstance().s3Service().videoList("prod");
        call.enqueue(new Callback<List<HomeViewModel>>() {
            @Override
            public void onResponse(Call<List<HomeViewModel>> call, Response<List<HomeViewModel>> response) {
                // Takes the error path when the fragment is no longer attached, the body is null
                // or the list is empty. Any earlier adapter stays in place under the error image.
                if (!isAdded() || response.body() == null || response.body().isEmpty()) {
                    binding.swipeRefresh.setRefreshing(false);
                    binding.errorImage.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    removeLoader();
                    return;
                }

                // Each successful response gets a new adapter wrapped around the response list
                // itself. The hosting activity must implement CannonInterface, or this cast throws
                // ClassCastException.
                VideosFragmentAdapter adapter = new VideosFragmentAdapter(response.body(), (CannonInterface) getActivity());
                binding.recyclerView.setAdapter(adapter);
                binding.errorImage.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                removeLoader();
            }

            @Override
            public void onFailure(Call<List<HomeViewModel>> call, Throwable t) {
                // A cancelled request was replaced or left with the screen, so it shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                // Any failure that is not a cancellation shows the error image, the same way an
                // empty response does.
                binding.swipeRefresh.setRefreshing(false);
                binding.errorImage.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                removeLoader();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentVideosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Retrofit reports a cancelled in-flight call through onFailure with isCanceled true, so
        // its callback returns early.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout manager and decoration are set once per view; load only swaps the adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new HomeItemDecorator());
        load();
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Turns the swipe spinner on before load; both callback paths turn it off again.
            binding.swipeRefresh.setRefreshing(true);
            load();
        });
    }

    public void removeLoader() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Holds the response list itself, not a copy, so removeItem and both cachedArticles overloads
     * change the data that the next bind reads.
     */
    public static class VideosFragmentAdapter extends RecyclerView.Adapter implements AdapterInterface {
        private final List<HomeViewModel> views;
        private final CannonInterface cannonInterface;

        public VideosFragmentAdapter(List<HomeViewModel> videos, CannonInterface cannonInterface) {
            this.views = videos;
            this.cannonInterface = cannonInterface;
        }

        @Override
        public void cachedArticles(HomeViewModel model, CollectionViewModel collection) {
            // Every entry whose id matches, ignoring case, gets the collection, so duplicate ids
            // all receive it; with no match nothing changes.
            for (HomeViewModel view: views) {
                if (view.getId().equalsIgnoreCase(model.getId())) {
                    view.model = collection;
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return views == null ? 0 : views.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder vh = (BaseViewHolder) holder;
            // A position past the end leaves the holder unbound instead of throwing.
            if (position < views.size()) {
                vh.bind(views.get(position), position);
            }
        }

        @Override
        public Object cached(String id) {
            // Returns null for every id.
            return null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row, whatever its viewType, is a YoutubeCollection built on the collection
            // layout, with this adapter as its AdapterInterface.
            return new YoutubeCollection(ViewCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            BaseViewHolder vh = (BaseViewHolder) holder;
            // Passes the cast holder to the base class first, then calls its detached hook;
            // onViewRecycled does the same with reset.
            super.onViewDetachedFromWindow(vh);
            vh.detached();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            BaseViewHolder vh = (BaseViewHolder) holder;
            super.onViewRecycled(vh);
            vh.reset();
        }

        @Override
        public void removeItem(int position) {
            // Only in-range positions are removed: with 3 items, positions 0 to 2 are removed,
            // while 3 or -1 are ignored. notifyItemRemoved keeps RecyclerView's rows in step with
            // the list.
            if (views.size() > position && position >= 0) {
                try {
                    views.remove(position);
                    notifyItemRemoved(position);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }

        @Override
        public void cachedArticles(HomeViewModel model, Articles articlesForId) {
            // Uses the same case-insensitive id match as the collection overload, but stores the
            // Articles.
            for (HomeViewModel view: views) {
                if (view.getId().equalsIgnoreCase(model.getId())) {
                    view.articles = articlesForId;
                }
            }
        }
    }
}
