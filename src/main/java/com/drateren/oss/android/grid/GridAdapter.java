/*
 * RecyclerView adapter that shows articles in one of two card styles, chosen once by the sourced
 * flag at construction. onCreateViewHolder inflates the sourced or the plain binding for every
 * row, and onBindViewHolder checks the holder's class to call the matching bind. Both holder types
 * share the CannonInterface that handles taps.
 */
package com.drateren.oss.android.grid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.databinding.ItemGridBinding;
import com.drateren.oss.android.databinding.ItemGridSourcedBinding;
import com.drateren.oss.android.model.Article;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Article> items;
    private CannonInterface cannonInterface;
    private boolean sourced = false;

    public GridAdapter(final List<Article> items, final CannonInterface cannonInterface, final boolean sourced) {
        this.items = items;
        this.cannonInterface = cannonInterface;
        this.sourced = sourced;
    }

    /**
     * Appends to the list given at construction, so the caller's list grows too, then redraws
     * every row rather than only the new range.
     */
    public void add(List<Article> results) {
        items.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Article item = items.get(position);
        if (holder instanceof GridSourcedViewHolder) {
            GridSourcedViewHolder vh = (GridSourcedViewHolder) holder;
            vh.bind(item);
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder vh = (GridViewHolder) holder;
            vh.bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType is ignored; every holder follows the single sourced flag.
        if (sourced) {
            return new GridSourcedViewHolder(ItemGridSourcedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), cannonInterface);
        }
        return new GridViewHolder(ItemGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), cannonInterface);
    }
}
