/*
 * Shows a two-column grid of articles for one source and category, fetched page by page. onCreate
 * reads the source from either a serialized HomeViewModel or plain string extras, derives an
 * underscore key, and requests the first page from the s3 service; bind() then installs the
 * adapter. Scrolling calls more(), which asks the lambda service for the page after the cursor in
 * `next` and appends it. `loading` is set before each request and cleared in both callbacks, and
 * isLoading() exposes it to the scroll listener. EventBus registration lasts only from onStart to
 * onStop, so MoreEvents open the bottom sheet only while the screen is started.
 */
package com.drateren.oss.android.source;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdView;
import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.EndlessRecyclerOnScrollListener;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ActivitySourceBinding;
import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.grid.GridAdapter;
import com.drateren.oss.android.grid.GridItemDecorator;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.model.Articles;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.ArticleActivityInterface;
import com.drateren.oss.android.navigation.ItemMoreBottomSheet;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;
import com.drateren.oss.android.navigation.home.HomeManager;
import com.drateren.oss.android.network.RestClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceActivity extends AppCompatActivity implements CannonInterface, ArticleActivityInterface, EndlessRecyclerOnScrollListener.EndlessRecyclerOnScrollListenerInterface {
    /**
     * True while a page request is in flight, so the scroll listener can avoid asking for more at
     * the same time.
     */
    protected boolean loading;
    private GridAdapter adapter;
    private String source, category, safeSource;
    /**
     * Paging cursor, taken from the last item id of the latest page; null or empty means there is
     * no further page to request.
     */
    protected String next;
    private HomeViewModel model;
    /**
     * True when there is no separate source name (it is null or equals the category), so the title
     * is looked up by key and GridAdapter is told the list is category-wide.
     */
    private boolean sourced = false;
    protected ActivitySourceBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(com.drateren.oss.android.R.drawable.icn_back_toolbar);

        // A serialized HomeViewModel takes priority; without it the source and category come from
        // separate string extras.
        if(getIntent().getSerializableExtra("MODEL")!=null) {
            model = (HomeViewModel) getIntent().getSerializableExtra("MODEL");
            source = model.data;
            if (source != null)
                safeSource = source.replace(".", "_").replace(" ", "_");
            category = model.category;

            // The follow button appears only for models not yet pinned; tapping it pins the model
            // and hides the button for the rest of this screen.
            if(!HomeManager.getInstance().contains(model)) {
                binding.follow.setText(ConfigsManager.string("AddToHome"));
                binding.follow.setVisibility(View.VISIBLE);
                binding.follow.setOnClickListener(view -> {
                    HomeManager.getInstance().pinToHome(model);
                    binding.follow.setText(null);
                    binding.follow.setVisibility(View.GONE);
                });
            }

            // For example data "Sports" with category "sports" counts as sourced, because the
            // comparison ignores case.
            sourced = model.data == null || model.data.equalsIgnoreCase(model.category);
        } else {
            source = getIntent().getStringExtra("source");
            if (source != null)
                safeSource = source.replace(".", "_").replace(" ", "_");
            category = getIntent().getStringExtra("category");
            sourced = source == null || source.equalsIgnoreCase(category);
        }

        // Sourced screens treat the source as a ConfigsManager string key; others show the raw
        // source name.
        binding.toolbarTitle.setText(sourced ? ConfigsManager.string(source) : source);

        binding.container.addItemDecoration(new GridItemDecorator());
        binding.container.setLayoutManager(new GridLayoutManager(this, 2));
        // The cast holds because GridLayoutManager extends LinearLayoutManager.
        binding.container.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) binding.container.getLayoutManager(), this) {
            @Override
            public void onLoadMore(int current_page) {
                more();
            }
        });

        // The full-screen loader covers the first page; later pages use moreProgress instead.
        binding.loader.setVisibility(View.VISIBLE);
        loading = true;
        // The first page uses the underscore key, while more() passes the raw source to the other
        // service.
        RestClient.getInstance().s3Service().collection("prod", category, safeSource).enqueue(new Callback<Articles>() {
            @Override
            public void onResponse(Call<Articles> call, Response<Articles> response) {
                if(response.body() != null) {
                    bind(response.body());
                    next = response.body().getLastItemId();
                }
                // The loader is hidden and the flag cleared on success and failure alike, so the
                // screen never stays stuck in the loading state.
                removeLoader();
                loading = false;
            }

            @Override
            public void onFailure(Call<Articles> call, Throwable t) {
                removeLoader();
                loading = false;
            }
        });

        // The ad container's visibility is then driven by SourceAdListener.
        if(Utils.bannerAdEnabled()) {
            binding.adView.setAdListener(new SourceAdListener(this));
            binding.adView.loadAd(Utils.requestAd());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void openItemMore(MoreEvent event) {
        ItemMoreBottomSheet.newInstance(event.item).show(getSupportFragmentManager(), "bottom_sheet_more_fragment");
    }

    /**
     * An adapter is created only when the first page has items; an empty or null list leaves the
     * grid without one.
     */
    protected void bind(Articles resource) {
        if(resource.getItems() != null && !resource.getItems().isEmpty()) {
            adapter = new GridAdapter(resource.getItems(), this, sourced);
            binding.container.setAdapter(adapter);
        }
    }

    /**
     * Hides both spinners, since either the first-page loader or the more indicator may be
     * showing.
     */
    protected void removeLoader() {
        binding.loader.setVisibility(View.GONE);
        binding.moreProgress.setVisibility(View.GONE);
    }

    @Override
    public void fire(String link) {
        Cannon.INSTANCE.fire(link, this);
    }

    @Override
    public void shareItem(Article item) {
        // The article action is a "::"-separated string whose third field is the link, e.g.
        // "X::Y::link" shares "link"; fewer than three fields shares nothing.
        if (!TextUtils.isEmpty(item.getArticleAction())) {
            String[] values = item.getArticleAction().split("::");
            if(values.length > 2) {
                String link = values[2];
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(intent, "Share text to..."));
            }
        }
    }

    @Override
    public void saveItem(Article item) {
        // Toggles the bookmark: a saved article is removed, any other is saved.
        if (BookmarksManager.getInstance().contains(item)) {
            BookmarksManager.getInstance().deleteItem(item);
        } else {
            BookmarksManager.getInstance().saveItem(item);
        }
    }

    @Override
    public AdView ad(String ad_unit_id, boolean banner) {
        // This screen supplies no ad view for any unit id or banner flag.
        return null;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Requests the page after `next` and appends its items to the existing adapter.
     */
    void more() {
        if (!TextUtils.isEmpty(next)) {
            loading = true;
            binding.moreProgress.setVisibility(View.VISIBLE);
            RestClient.getInstance().lambdaService().articles("prod", source, category, next).enqueue(new Callback<Articles>() {
                @Override
                public void onResponse(Call<Articles> call, Response<Articles> response) {
                    if(response.body() != null) {
                        adapter.add(response.body().getItems());
                        next = response.body().getLastItemId();
                    }
                    removeLoader();
                    loading = false;
                }

                @Override
                public void onFailure(Call<Articles> call, Throwable t) {
                    removeLoader();
                    loading = false;
                }
            });
        }
        // Runs right after the request is queued, so the same cursor cannot be requested twice;
        // the response callback restores `next` from the new page.
        next = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
