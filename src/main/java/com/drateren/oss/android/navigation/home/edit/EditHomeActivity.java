/*
 * Lets the user choose and order home-screen sections in a three-column grid. loadAll fetches the
 * full section list from the news-list endpoint, then asks HomeManager for the saved selection,
 * and onHomeLoaded builds an EditHomeAdapter that puts the saved items first and the rest after
 * them. Taps toggle selection, and the adapter's onItemMove and onSwiped handlers reorder and drop
 * rows. Save stores the selected items in their grid order and finishes; Reset clears HomeManager
 * and loads again. A HomeUpdated event received between onStart and onStop triggers the same
 * reload.
 */
package com.drateren.oss.android.navigation.home.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.BaseActivity;
import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.CircleTransform;
import com.drateren.oss.android.DraterenItemTouchHelper;
import com.drateren.oss.android.R;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ActivityEditHomeBinding;
import com.drateren.oss.android.databinding.ItemEditHomeBinding;
import com.drateren.oss.android.model.HomeViewModel;
import com.drateren.oss.android.navigation.home.AdFilteringCallback;
import com.drateren.oss.android.navigation.home.HomeCallback;
import com.drateren.oss.android.navigation.home.HomeManager;
import com.drateren.oss.android.network.RestClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditHomeActivity extends BaseActivity {

    public static final int NO_POSITION = 0;
    private ActivityEditHomeBinding binding;
    private ItemTouchHelper touchHelper;

    /**
     * Shows the progress bar and starts an asynchronous fetch. The bar is hidden here on failure
     * or an empty body, and otherwise only when onHomeLoaded runs. A successful load replaces the
     * adapter, so any unsaved selection or reordering is lost.
     */
    final void loadAll() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Call<List<HomeViewModel>> call = RestClient.getInstance().s3Service().newsList("prod");
        call.enqueue(new Callback<List<HomeViewModel>>() {
            @Override
            public void onFailure(Call<List<HomeViewModel>> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<HomeViewModel>> call, Response<List<HomeViewModel>> response) {
                if (response != null && response.body() != null) {
                    // The lambda below captures the full list so it can be merged with the saved
                    // selection once HomeManager answers.
                    ArrayList<HomeViewModel> allItems = (ArrayList<HomeViewModel>) response.body();
                    HomeManager homeManager = HomeManager.getInstance();
                    HomeCallback callback = saved -> onHomeLoaded(allItems, saved);
                    // The saved selection reaches onHomeLoaded only through the
                    // AdFilteringCallback that wraps this lambda.
                    homeManager.loadHome(new AdFilteringCallback(homeManager, callback));
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the grid's adapter and rebinds Reset and Save to it, so both buttons act on the
     * adapter from the latest load.
     */
    public void onHomeLoaded(ArrayList<HomeViewModel> allItems, List<HomeViewModel> saved) {
        EditHomeAdapter adapter = new EditHomeAdapter(allItems, (ArrayList<HomeViewModel>) saved);
        binding.recyclerView.setAdapter(adapter);
        // The earlier helper is detached first. Without this, two helpers would stay attached to
        // the same RecyclerView, and the old one would still drive the discarded adapter.
        if (this.touchHelper != null) {
            this.touchHelper.attachToRecyclerView(null);
        }
        DraterenItemTouchHelper draterenItemTouchHelper = new DraterenItemTouchHelper(this, adapter, true, false);
        this.touchHelper = new ItemTouchHelper(draterenItemTouchHelper);
        this.touchHelper.attachToRecyclerView(binding.recyclerView);
        binding.reset.setOnClickListener(new ResetClickListener(adapter));
        binding.save.setOnClickListener(new SaveClickListener(adapter));
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEditHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Three columns: items [A, B, C, D] show as A B C on the first row and D on the second.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_close);
        loadAll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so HomeUpdated events are handled only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(HomeUpdated updated) {
        // Skips the reload once the activity is finishing, since it would only update views that
        // are closing.
        if (isFinishing()) return;
        loadAll();
    }

    class EditHomeAdapter extends RecyclerView.Adapter implements DraterenItemTouchHelper.ItemTouchHelperInterface {

        // List order is important here since it contains the order in which items are set
        private List<HomeViewModel> items;
        /**
         * The same list instance that was passed in as saved, so toggles change it directly.
         * contains and remove test membership by equals. Order is ignored here and taken from
         * items on save.
         */
        final ArrayList<HomeViewModel> selectedItems;

        EditHomeAdapter(ArrayList<HomeViewModel> globalItems, ArrayList<HomeViewModel> saved) {
            // Saved items come first in their stored order, then each global item whose id matches
            // no saved id, ignoring case. Example: saved [B, A] and global [A, B, C, D] give [B,
            // A, C, D].
            this.items = Stream.concat(saved.stream(), globalItems.stream().filter(new NotSelectedPredicate(saved))).collect(Collectors.toList());
            this.selectedItems = saved;
        }

        void reload() {
            EditHomeActivity.this.loadAll();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            HomeViewModel model = items.get(position);
            String imageUrl = ConfigsManager.image(model.data);
            // A row with no image URL has its logo cleared, so a recycled view does not keep
            // another row's picture.
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator requestCreator = Picasso.with(viewHolder.itemView.getContext()).load(imageUrl);
                requestCreator.transform(new CircleTransform());
                requestCreator.placeholder(R.drawable.placeholder_round);
                requestCreator.resize(100, 100);
                requestCreator.into(viewHolder.binding.logo, null);
            } else {
                viewHolder.binding.logo.setImageResource(0);
            }
            String title = model.data;
            // When the data key equals the category, ignoring case, the title is looked up through
            // ConfigsManager.string instead of shown as is.
            if (title.equalsIgnoreCase(model.category)) {
                title = ConfigsManager.string(title);
            }
            viewHolder.binding.title.setText(title);
            viewHolder.binding.checkbox.setChecked(selectedItems.contains(model));
            viewHolder.binding.category.setText(ConfigsManager.string(model.category));
            // A new listener on each bind ties the tap to this row's model rather than to its
            // position.
            viewHolder.binding.getRoot().setOnClickListener(new SelectToggleListener(viewHolder, model));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(ItemEditHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Remove-then-insert shifts the rows in between: moving index 0 to 2 in [A, B, C, D]
            // gives [B, C, A, D].
            HomeViewModel item = items.remove(fromPosition);
            items.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onSwiped(int position) {
            // Only the display list shrinks. selectedItems still holds the model, but save filters
            // items, so a swiped row is never stored.
            items.remove(position);
            notifyItemRemoved(position);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder implements DraterenItemTouchHelper.DraggableInterface {

            ItemEditHomeBinding binding;

            ItemViewHolder(ItemEditHomeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.category.setVisibility(View.VISIBLE);
            }

            void toggleSelected(HomeViewModel model) {
                if (selectedItems.contains(model))
                    selectedItems.remove(model);
                else
                    selectedItems.add(model);

                // Rebinds just this row so its checkbox shows the new membership.
                notifyItemChanged(getAdapterPosition());
            }

            @Override
            public void clearView() {
                // Restores the list background when the drag state ends; onSelectedChanged below
                // sets the highlight colour.
                binding.sourceLayout.setBackgroundColor(ContextCompat.getColor(EditHomeActivity.this, R.color.listBackground));
            }

            @Override
            public void onSelectedChanged() {
                binding.sourceLayout.setBackgroundColor(ContextCompat.getColor(EditHomeActivity.this, R.color.selected));
            }
        }

        public void save() {
            // Keeps grid order but drops unselected rows: items [B, A, C, D] with B and D selected
            // store [B, D].
            HomeManager.getInstance().setItems(items.stream().filter(selectedItems::contains).collect(Collectors.toList()));
            // Fires GOTO_HOME before finish, so the next screen is requested while this activity
            // still exists.
            Cannon.INSTANCE.fire(Cannon.build("GOTO_HOME"), EditHomeActivity.this);
            EditHomeActivity.this.finish();
        }
    }
}
