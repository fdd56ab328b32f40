/*
 * Shows the saved bookmarks in a vertical list, or an empty-state layout when there are none. The
 * list comes straight from BookmarksManager, so the adapter and the manager share one list object.
 * Swiping a row removes its article through the adapter, which tells the manager, updates the list
 * and shows the empty layout once the last row goes. Each row shows the article's image, source
 * and age, opens the article on tap and posts a MoreEvent from its more button.
 */
package com.drateren.oss.android.navigation.bookmarks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.DraterenItemTouchHelper;
import com.drateren.oss.android.R;
import com.drateren.oss.android.databinding.FragmentBookmarksBinding;
import com.drateren.oss.android.databinding.ItemBookmarkBinding;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.NavigationFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BookmarksFragment extends NavigationFragment {

    /**
     * Set in onCreateView; the inner adapter also uses it to show the empty layout.
     */
    FragmentBookmarksBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentBookmarksBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<Article> items = BookmarksManager.getInstance().getItems();
        // A null or empty list sets no adapter and attaches no swipe helper, so the screen only
        // shows the empty layout.
        if (items != null && items.size() > 0) {

            binding.recyclerView.setAdapter(new FavoritesAdapter(items));
            final ItemTouchHelper helper = new ItemTouchHelper(new DraterenItemTouchHelper(getContext(), new DraterenItemTouchHelper.ItemTouchHelperInterface() {

                // Drag moves are ignored; only swipes change the list.
                @Override
                public void onItemMove(int from, int to) {

                }

                // The adapter is the one set just above, so the cast holds.
                @Override
                public void onSwiped(int position) {

                    ((FavoritesAdapter) binding.recyclerView.getAdapter()).removeItem(position);
                }

            }, false, true));
            // Without attaching, the swipe callback is never hooked to this recycler view and
            // swipes do nothing.
            helper.attachToRecyclerView(binding.recyclerView);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {

            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public class FavoritesAdapter extends RecyclerView.Adapter {

        /**
         * The same list object that BookmarksManager.getItems returned, not a copy.
         */
        private List<Article> items;

        public FavoritesAdapter(List<Article> items) {

            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

            return new ViewHolder(ItemBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

            ((ViewHolder) holder).bind(items.get(i));
        }

        @Override
        public int getItemCount() {

            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        public void removeItem(int position) {

            final Article article = items.get(position);
            // The adapter shares the manager's list, so the manager has to see the item before it is removed here
            BookmarksManager.getInstance().deleteItem(article);
            items.remove(article);
            // Tells the recycler view that only this row went away, so the rows below slide up
            // instead of the whole list rebinding.
            notifyItemRemoved(position);
            if (items.size() == 0) {

                // binding here is the fragment's, since this inner adapter has no field of that
                // name.
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ItemBookmarkBinding binding;

            ViewHolder(ItemBookmarkBinding binding) {

                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Rows are recycled, so every listener and visibility is set again on each bind.
             */
            void bind(Article article) {

                binding.setItem(article);
                // Tapping the row fires the article's own action through Cannon with the hosting
                // activity.
                binding.getRoot().setOnClickListener(view -> Cannon.INSTANCE.fire(article.getArticleAction(), getActivity()));
                binding.more.setOnClickListener(new MoreClickListener(article));
                if (!TextUtils.isEmpty(article.getImage())) {

                    // fit sizes the load to the image view's measured size and centerCrop fills
                    // it; the placeholder shows until the load finishes, and no callback is given.
                    final RequestCreator creator = Picasso.with(this.itemView.getContext()).load(article.getImage());
                    creator.placeholder(R.drawable.placeholder);
                    creator.fit();
                    creator.centerCrop();
                    creator.into(binding.image, null);
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    // A recycled row drops the image of the article it showed before.
                    Picasso.with(this.itemView.getContext()).cancelRequest(binding.image);
                    binding.image.setVisibility(View.GONE);
                }
                binding.source.setText(article.getSource());
                // The stamp is in seconds and the view takes milliseconds, so a stamp of 1,700
                // becomes 1,700,000.
                binding.ago.setReferenceTime(TimeUnit.SECONDS.toMillis(article.getStamp()));
                // Visibility is chosen by the timestamp text, not by the stamp used above.
                binding.ago.setVisibility(TextUtils.isEmpty(article.getTimestamp()) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
