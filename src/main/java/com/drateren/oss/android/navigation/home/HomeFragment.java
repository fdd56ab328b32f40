/*
 * Shows the home feed as a list of rows built from models loaded through HomeManager, with
 * pull-to-refresh calling reload. Both the first load and reload replace the adapter only when
 * models arrive. Either way they stop the refresh spinner and hide the progress bar.
 */
package com.drateren.oss.android.navigation.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drateren.oss.android.databinding.FragmentHomeBinding;
import com.drateren.oss.android.navigation.NavigationFragment;

public class HomeFragment extends NavigationFragment {

    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds the top and bottom spacing around each row.
        binding.recyclerView.addItemDecoration(new HomeItemDecorator());
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        HomeManager.getInstance().loadHome(models -> {

            // A null result keeps whatever adapter is set, or none on first load, but the spinner
            // and progress bar below still stop.
            if (models != null) {

                binding.recyclerView.setAdapter(new HomeFragmentAdapter(models, activity.cannon()));
            }
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Called on pull-to-refresh. Each non-null result drops the articles stored on its rows and
     * builds a new adapter, so every row loads again.
     */
    public void reload() {

        // Shows the spinner even when reload is called directly rather than from a pull.
        binding.swipeRefresh.setRefreshing(true);
        HomeManager.getInstance().loadHome(models -> {

            if (models != null) {

                models.forEach(model -> model.articles = null);
                binding.recyclerView.setAdapter(new HomeFragmentAdapter(models, activity.cannon()));
            }
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
        });
    }
}
