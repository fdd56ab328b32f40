/*
 * Plays one YouTube video in an embedded player above a list of related videos passed in the
 * intent. onCreate takes the video id from saved state or the intent and finishes if it is empty.
 * It then finds that id's index in the list to scroll to, and loads the video when the player is
 * ready. Taps on rows go through ArticleClickListener and LoadVideoCallback, which reach back
 * through ListAdapter and its ViewHolder to this activity's binding and tracker. The tracker's
 * video and second are saved before recreation and resumed afterwards.
 */
package com.drateren.oss.android.navigation.videos;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateren.oss.android.BaseActivity;
import com.drateren.oss.android.R;
import com.drateren.oss.android.databinding.ActivityYoutubeBinding;
import com.drateren.oss.android.databinding.ItemYoutubeListBinding;
import com.drateren.oss.android.model.Article;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

public class YoutubeActivity extends BaseActivity {

    /**
     * Tracks the playing video and its position so a recreated activity can resume it at the same
     * second.
     */
    YouTubePlayerTracker tracker = new YouTubePlayerTracker();
    /**
     * Read by ArticleClickListener to reach the player view.
     */
    ActivityYoutubeBinding binding;
    /**
     * Related videos from the intent's video_list extra. It is null when the extra is absent, and
     * the adapter then treats the list as empty.
     */
    private List<Article> items = new ArrayList<>();
    public final static int DEFAULT_POSITION = 0;
    private int position = DEFAULT_POSITION;

    public class ItemDecorator extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first row gets the activity margin above and a medium gap below. The last row
            // gets the activity margin below, and other rows get a medium gap below. With one
            // item, position 0 is both first and last, but only the first branch runs, so its
            // bottom gap is medium.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top =
                    parent.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.activity_vertical_margin);
                outRect.bottom =
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
            } else {
                if (parent.getAdapter() != null
                    && parent.getChildAdapterPosition(view)
                    == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom =
                        parent.getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.activity_vertical_margin);
                } else {
                    outRect.bottom =
                        parent.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoutubeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(new ItemDecorator());
        // Without saved state, playback starts at 0.
        float startSecond = 0;
        if (savedInstanceState != null) {
            startSecond = savedInstanceState.getFloat("current_second", 0);
        }
        final float currentSecond = startSecond;
        // After recreation, the tracker's saved id is used; if none was saved, the intent's id is
        // used instead.
        String videoId = savedInstanceState == null ? getIntent().getStringExtra("video_id") : savedInstanceState.getString("video_id", getIntent().getStringExtra("video_id"));
        if (TextUtils.isEmpty(videoId)) {
            finish();
            return;
        }
        // An unchecked cast of the serialized list; a missing extra leaves items null.
        items = (List<Article>) getIntent().getExtras().getSerializable("video_list");
        if (items != null) {
            // Finds the first article whose id matches videoId, ignoring case. For example, with
            // ids [a, B, c] and videoId "b", position becomes 1. With no match, position is
            // DEFAULT_POSITION, 0.
            position = IntStream.range(0, items.size())
                .filter(i -> items.get(i).getArticleId().equalsIgnoreCase(videoId))
                .findFirst()
                .orElse(DEFAULT_POSITION);
        }
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The intent's video, or after recreation the saved one, resumes at the saved
                // second. Videos picked later from the list start at 0.
                youTubePlayer.loadVideo(videoId, currentSecond);
                youTubePlayer.addListener(tracker);
            }
        });
        binding.list.setAdapter(new ListAdapter());
        // Skips the scroll for a null or empty list; an empty list leaves position at 0, and 0 < 0
        // fails.
        if (items != null && position < items.size()) {
            binding.list.scrollToPosition(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player after the base teardown.
        binding.youtubePlayerView.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what the tracker last reported. This can be a video picked from the list rather
        // than the intent's, so onCreate resumes that one.
        outState.putFloat("current_second", tracker.getCurrentSecond());
        outState.putString("video_id", tracker.getVideoId());
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds each Article in items to a row with a Picasso thumbnail, a decoded title, a relative
     * time and a click listener that plays it.
     */
    class ListAdapter extends RecyclerView.Adapter {
        // Enclosing activity, reachable from the item listeners
        final YoutubeActivity activity = YoutubeActivity.this;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            Article item = items.get(position);
            if (!TextUtils.isEmpty(item.getImage())) {
                // Shows the placeholder while loading; fit with centerCrop scales the image to the
                // view's measured bounds and crops whatever overflows.
                RequestCreator load = Picasso.with(vh.itemView.getContext()).load(item.getImage());
                load.placeholder(R.drawable.placeholder_dark);
                load.fit();
                load.centerCrop();
                load.into(vh.binding.image, null);
            } else {
                // A recycled row drops the image of the video it showed before.
                Picasso.with(vh.itemView.getContext()).cancelRequest(vh.binding.image);
                vh.binding.image.setImageResource(R.drawable.placeholder_dark);
            }

            // Decodes only these three entities. &amp; comes last, so "&amp;quot;" becomes
            // "&quot;", not a quote.
            String title = item.getTitle()
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
            vh.binding.title.setText(title);
            // getStamp is in seconds, so 1000 becomes 1000000 ms for the time view.
            vh.binding.time.setReferenceTime(TimeUnit.SECONDS.toMillis(item.getStamp()));
            // A new listener on each bind ties the row to its current article, so a recycled row
            // plays the video it now shows.
            vh.binding.getRoot().setOnClickListener(new ArticleClickListener(vh, item));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemYoutubeListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            // Enclosing adapter, reachable from the item listeners
            final ListAdapter adapter = ListAdapter.this;
            ItemYoutubeListBinding binding;

            public ViewHolder(@NonNull ItemYoutubeListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
