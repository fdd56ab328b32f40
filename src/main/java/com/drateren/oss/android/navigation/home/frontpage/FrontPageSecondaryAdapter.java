/*
 * Lists at most three secondary articles under a front-page card, in a vertical list. Each row
 * shows a title, an optional image, a relative time and, when the section is sourced, the
 * article's source. Tapping the title or image sends the article's action through the
 * CannonInterface, and the more button posts a MoreEvent.
 */
package com.drateren.oss.android.navigation.home.frontpage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.R;
import com.drateren.oss.android.Utils;
import com.drateren.oss.android.databinding.ItemFrontpageSecondaryBinding;
import com.drateren.oss.android.model.Article;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrontPageSecondaryAdapter extends RecyclerView.Adapter {

    private List<Article> items;
    CannonInterface cannonInterface;
    private int count;
    private boolean sourced = false;

    @Override
    public int getItemCount() {
        return count;
    }

    FrontPageSecondaryAdapter(List<Article> items, CannonInterface cannonInterface, boolean sourced) {
        this.items = items;
        this.cannonInterface = cannonInterface;
        // Caps rows at three and treats null as empty: five articles give three rows, two give
        // two, and null gives none.
        this.count = Math.min(3, items != null ? items.size() : 0);
        this.sourced = sourced;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(this.items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder copies the adapter-wide sourced flag, so every row in one list shows or
        // hides its source the same way.
        return new ViewHolder(ItemFrontpageSecondaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this.sourced);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemFrontpageSecondaryBinding binding;
        private boolean showSource;

        ViewHolder(ItemFrontpageSecondaryBinding binding, boolean showSource) {
            super(binding.getRoot());
            this.binding = binding;
            this.showSource = showSource;
        }

        /**
         * Uses the adapter's CannonInterface, shared by all rows of this list.
         */
        void fire(Article clicked) {
            cannonInterface.fire(clicked.getArticleAction());
        }

        void bind(Article item) {
            this.binding.title.setText(Utils.getSafeText(item.getTitle()));
            if (!TextUtils.isEmpty(item.getImage())) {
                RequestCreator creator = Picasso.with(itemView.getContext()).load(item.getImage());
                creator.placeholder(R.drawable.placeholder);
                creator.fit();
                creator.centerCrop();
                creator.into(this.binding.image, null);
            }
            ArticleClickListener clickListener = new ArticleClickListener(this, item);
            this.binding.title.setOnClickListener(clickListener);
            this.binding.image.setOnClickListener(clickListener);
            this.binding.more.setOnClickListener(new MoreButtonClickListener(item));
            // Stamps are in seconds and the view takes milliseconds, so 1,700 becomes 1,700,000.
            this.binding.ago.setReferenceTime(TimeUnit.SECONDS.toMillis(item.getStamp()));
            // Both branches set visibility, because a recycled view may come from a row with the
            // opposite setting.
            if (this.showSource) {
                this.binding.source.setText(item.getSource());
                this.binding.source.setVisibility(View.VISIBLE);
            } else {
                this.binding.source.setVisibility(View.GONE);
            }
        }
    }
}
