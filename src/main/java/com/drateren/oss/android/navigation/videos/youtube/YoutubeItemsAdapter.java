/*
 * Binds a list of Article videos to cards in a collection row and opens the player when one is
 * tapped. The adapter keeps the list it is given rather than a copy, and addMoreItems appends
 * later pages into that same list, which the click handler also passes on. Each card shows the
 * title, a time reference from the article's stamp and a cropped thumbnail.
 */
package com.drateren.oss.android.navigation.videos.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.R;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.databinding.ItemVideoListBinding;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.videos.YoutubeActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class YoutubeItemsAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case the row shows no cards and takes no more pages.
     */
    ArrayList<Article> items;

    public YoutubeItemsAdapter(ArrayList<Article> items) {
        this.items = items;
    }

    public void addMoreItems(List<Article> items) {
        if (this.items == null) return;
        this.items.addAll(items);
        // The whole list is redrawn rather than only the new range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ((ViewHolder) holder).bind(items.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // attachToRoot is false because RecyclerView adds the card view itself.
        return new ViewHolder(ItemVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemVideoListBinding binding;

        public ViewHolder(ItemVideoListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Article article) {
            binding.title.setText(Utils.getSafeText(article.getTitle()));
            // The stamp is in seconds; for example 90 seconds becomes 90,000 milliseconds.
            binding.ago.setReferenceTime(TimeUnit.SECONDS.toMillis(article.getStamp()));
            // Without an image no request is made, and the view shows the placeholder in place of
            // whatever it had before.
            if (!TextUtils.isEmpty(article.getImage())) {
                RequestCreator creator = Picasso.with(itemView.getContext()).load(article.getImage());
                creator.placeholder(R.drawable.placeholder_dark);
                creator.fit();
                creator.centerCrop();
                creator.into(binding.image, null);
            } else {
                // Cancelling stops an earlier load for this recycled view from replacing the
                // placeholder later.
                Picasso.with(itemView.getContext()).cancelRequest(binding.image);
                binding.image.setImageResource(R.drawable.placeholder_dark);
            }

            // Opens the player with the tapped video and the whole list
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(itemView.getContext(), YoutubeActivity.class);
                intent.putExtra("video_id", article.getArticleId());
                Bundle bundle = new Bundle();
                // This is the adapter's live list at tap time, so pages appended after binding are
                // included.
                bundle.putSerializable("video_list", items);
                intent.putExtras(bundle);
                itemView.getContext().startActivity(intent);
            });
        }
    }
}
