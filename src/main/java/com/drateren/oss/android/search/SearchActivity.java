/*
 * Provides an article search screen. Typed text is debounced and sent as a search request, and the
 * results fill a list. Scrolling toward the end of the list asks for the next page, keyed by the
 * last item id the server returned. The text watcher, the editor action and the scroll listener
 * all lead into performSearch or loadNextPage, which share the items list, the single call field,
 * the loading flag and lastItemId. Each new search cancels the request held in call and clears
 * items before enqueuing, so a late response from an older query is not added. Rows open their
 * article through Cannon and post a MoreEvent, which the activity turns into a bottom sheet while
 * it is registered with EventBus between onStart and onStop.
 */
package com.drateren.oss.android.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.EndlessRecyclerOnScrollListener;
import com.drateren.oss.android.R;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ActivitySearchBinding;
import com.drateren.oss.android.databinding.ItemSearchResultBinding;
import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.model.SearchResponse;
import com.drateren.oss.android.navigation.ArticleActivityInterface;
import com.drateren.oss.android.navigation.ItemMoreBottomSheet;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;
import com.drateren.oss.android.network.RestClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements ArticleActivityInterface {

    private ActivitySearchBinding binding;
    /**
     * Backs the adapter; every method here that changes it then calls notifyDataSetChanged, so the
     * rows match the list.
     */
    private ArrayList<Article> items = new ArrayList<>();
    /**
     * Holds the debounced search still waiting to run; removeCallbacksAndMessages(null) drops it
     * before it fires.
     */
    private Handler handler = new Handler();
    /**
     * Cursor for the next page; while it is null or empty, loadNextPage sends nothing.
     */
    private String lastItemId = null;
    /**
     * True while a request is in flight; the scroll listener reads it through the supplier given
     * in onCreate.
     */
    private boolean loading = false;
    /**
     * The one request that can be cancelled, whether it is a first search or a later page.
     */
    private Call<SearchResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.editText.setHint(getResources().getString(R.string.search_hint));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SearchAdapter());
        // Clearing empties the list before the text, so the watcher's empty branch then finds
        // nothing left to show.
        binding.clear.setOnClickListener(view -> {
            items.clear();
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.editText.getText().clear();
            binding.clear.setVisibility(View.INVISIBLE);
        });
        binding.back.setOnClickListener(view -> finish());
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit cancels the request in flight, so results for the old text cannot
                // arrive after the field has changed.
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke drops the pending search and schedules a new one, so typing "ufc"
                // quickly sends a single search for "ufc" 500 ms after the last key.
                if (editable != null && !TextUtils.isEmpty(editable)) {
                    binding.clear.setVisibility(View.VISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    String text = editable.toString();
                    handler.postDelayed(() -> performSearch(text, true), 500);
                } else {
                    // An emptied field also drops any pending search, so no request goes out for
                    // the text that was just erased.
                    items.clear();
                    binding.clear.setVisibility(View.INVISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                    binding.noResultsLayout.setVisibility(View.GONE);
                }
            }
        });
        binding.editText.setOnEditorActionListener(this::submitSearch);
        // The supplier lets the listener see whether a request is in flight, and onLoadMore
        // ignores the page number because paging goes by lastItemId.
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager(), () -> loading) {
            @Override
            public void onLoadMore(int current_page) {
                loadNextPage();
            }
        });
    }

    public boolean submitSearch(TextView textView, int i, KeyEvent keyEvent) {
        // The submitted search replaces the one still waiting for the typing pause.
        handler.removeCallbacksAndMessages(null);
        performSearch(binding.editText.getText().toString(), false);
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after the search; the Enter key it sends calls this again, and that search
        // cancels this one.
        return false;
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
        ItemMoreBottomSheet itemMoreBottomSheet = ItemMoreBottomSheet.newInstance(event.item);
        itemMoreBottomSheet.show(getSupportFragmentManager(), "bottom_sheet_more_fragment");
    }

    /**
     * typing is true for debounced searches, which show no "not found" label, and false for an
     * explicit submit, which does.
     */
    void performSearch(String term, boolean typing) {
        // Cancels the earlier search or page, so only this query's results are added.
        if (call != null) {
            call.cancel();
        }
        // Clearing at once empties the list while the new request runs, so rows from the previous
        // term are never mixed with the new results.
        items.clear();
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        // The null last argument asks for the first page; loadNextPage passes lastItemId in that
        // place instead.
        call = RestClient
                .getInstance()
                .lambdaService()
                .search("prod", "MMA", term, null);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (!isFinishing()) {
                    // Only a non-empty result replaces lastItemId; an empty or missing body leaves
                    // the cursor as it was.
                    if (response != null && response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0) {
                        items.addAll(response.body().getItems());
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                        binding.noResultsLayout.setVisibility(View.GONE);
                        lastItemId = response.body().getLastItemId();
                    } else if (!typing) {
                        binding.noResultsLayout.setVisibility(View.VISIBLE);
                        // The label text comes from ConfigsManager, with {TERM} replaced by the
                        // searched text, so "abc" shows the label with "abc" in that place.
                        binding.noResultsText.setText(ConfigsManager.string("NoArticleFoundLabel").replace("{TERM}", term));
                    }
                    binding.progress.setVisibility(View.INVISIBLE);
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A call cancelled for a newer search or a cleared field shows no message.
                if (!isFinishing()) {
                    if (!typing && !call.isCanceled()) {
                        binding.noResultsLayout.setVisibility(View.VISIBLE);
                        binding.noResultsText.setText(ConfigsManager.string("NoArticleFoundLabel").replace("{TERM}", term));
                    }
                    binding.progress.setVisibility(View.INVISIBLE);
                    loading = false;
                }
            }
        });
        // These are set after enqueue, but Retrofit delivers Android callbacks later on the main
        // thread, so they still come before either callback runs.
        binding.progress.setVisibility(View.VISIBLE);
        loading = true;
    }

    void loadNextPage() {
        String term = binding.editText.getText().toString();
        // Paging needs both the current text and a cursor; the first search or an earlier page
        // must have set lastItemId.
        if (!TextUtils.isEmpty(term) && !TextUtils.isEmpty(lastItemId)) {
            loading = true;
            binding.progress.setVisibility(View.VISIBLE);
            call = RestClient
                    .getInstance()
                    .lambdaService()
                    .search("prod", "MMA", term, lastItemId);
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    // Unlike performSearch, an empty item list here still takes the cursor the
                    // response carries.
                    if (response != null && response.body() != null && response.body().getItems() != null) {
                        SearchAdapter adapter = (SearchAdapter) binding.recyclerView.getAdapter();
                        ArrayList<Article> newItems = response.body().getItems();
                        if (newItems != null) {
                            items.addAll(newItems);
                            adapter.notifyDataSetChanged();
                        }
                        lastItemId = response.body().getLastItemId();
                    }
                    loading = false;
                    binding.progress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // After a failed page the cursor is gone, so scrolling requests no more pages
                    // until a new search succeeds.
                    lastItemId = null;
                    loading = false;
                    binding.progress.setVisibility(View.INVISIBLE);
                }
            });
            // Clearing the cursor right after enqueuing keeps repeated scroll events from sending
            // the same page twice; onResponse then sets the next cursor.
            lastItemId = null;
        }
    }

    @Override
    public void saveItem(Article item) {
        // Toggles the bookmark: an article already saved is removed, and any other article is
        // saved.
        if (BookmarksManager.getInstance().contains(item)) {
            BookmarksManager.getInstance().deleteItem(item);
        } else {
            BookmarksManager.getInstance().saveItem(item);
        }
    }

    @Override
    public void shareItem(Article item) {
        if (!TextUtils.isEmpty(item.getArticleAction())) {
            String stringToSend;
            // The article action is split on "::" and its third piece is shared, so "a::b::text"
            // sends "text"; with fewer than three pieces nothing is shared.
            String[] pieces = item.getArticleAction().split("::");
            if (pieces.length > 2) {
                stringToSend = pieces[2];
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_TEXT, stringToSend);
                startActivity(Intent.createChooser(share, "Share text to..."));
            }
        }
    }

    /**
     * Reads the activity's items list directly, so it shows whatever performSearch and
     * loadNextPage have put there.
     */
    public class SearchAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(ItemSearchResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bind(items.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return items.isEmpty() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private ItemSearchResultBinding binding;

            ItemViewHolder(ItemSearchResultBinding b) {
                super(b.getRoot());
                binding = b;
            }

            void bind(Article item) {
                // Tapping a row hands the article's action string and this activity to Cannon.
                binding.getRoot().setOnClickListener(view -> {
                    Cannon.INSTANCE.fire(item.getArticleAction(), SearchActivity.this);
                });
                String title = item.getTitle();
                // The term is read from the field at bind time, so rows bound after an edit
                // highlight the new text.
                String term = SearchActivity.this.binding.editText.getText().toString();
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(term)) {
                    // The match is case-sensitive and covers every occurrence: the title "UFC
                    // news" with the term "UFC" becomes "<b>UFC</b> news", but the term "ufc"
                    // leaves it as it is.
                    title = title.replace(term, "<b>" + term + "</b>");
                }
                binding.source.setText(item.getSource());
                // Because the title is parsed as HTML, the inserted bold tags render as bold text.
                binding.title.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
                if (!TextUtils.isEmpty(item.getImage())) {
                    RequestCreator creator = Picasso.with(itemView.getContext()).load(item.getImage());
                    creator.placeholder(R.drawable.placeholder).fit().centerCrop().into(binding.image, null);
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    // A recycled row drops the image of the article it showed before.
                    Picasso.with(itemView.getContext()).cancelRequest(binding.image);
                    binding.image.setVisibility(View.GONE);
                }
                // The event reaches openItemMore only while the activity is registered, that is,
                // between onStart and onStop.
                binding.more.setOnClickListener(view -> EventBus.getDefault().post(new MoreEvent(item)));
                // The article stamp is in seconds, while the reference time takes milliseconds, so
                // 1000 becomes 1000000.
                binding.ago.setReferenceTime(TimeUnit.SECONDS.toMillis(item.getStamp()));
            }
        }
    }
}
