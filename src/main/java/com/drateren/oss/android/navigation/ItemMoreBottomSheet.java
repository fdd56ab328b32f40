/*
 * Shows a bottom sheet of actions for one article. newInstance stores the article in the
 * arguments, and onCreateView reads it back and wires the bookmark and share buttons. Each button
 * calls the host's ArticleActivityInterface and then dismisses the sheet. The host is captured in
 * onAttach and cleared in onDetach, so the buttons reach it only while the sheet is attached.
 */
package com.drateren.oss.android.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drateren.oss.android.databinding.ItemMoreOptionsBinding;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;

public class ItemMoreBottomSheet extends BottomSheetDialogFragment {

    private ArticleActivityInterface listener;

    /**
     * The article travels as a Serializable argument, so it survives the framework recreating the
     * fragment. onCreateView casts "article" back without a null check, so sheets must be built
     * here.
     */
    public static ItemMoreBottomSheet newInstance(Article item) {
        Bundle args = new Bundle();
        args.putSerializable("article", item);
        final ItemMoreBottomSheet fragment = new ItemMoreBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * ArticleActivityInterface, so listener is never null while the sheet is attached.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ArticleActivityInterface) {
            this.listener = (ArticleActivityInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ArticleActivityInterface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ItemMoreOptionsBinding moreOptionsBinding = ItemMoreOptionsBinding.inflate(inflater, container, false);

        final Article item = (Article) this.getArguments().getSerializable("article");

        moreOptionsBinding.bookmark.setOnClickListener(view -> {
            this.listener.saveItem(item);
            this.dismiss();
        });

        // An item that is already bookmarked gets no bookmark button, so the sheet only offers to
        // add it.
        boolean isBookmarked = BookmarksManager.getInstance().contains(item);
        moreOptionsBinding.bookmark.setVisibility(isBookmarked ? View.GONE : View.VISIBLE);

        moreOptionsBinding.share.setOnClickListener(view -> {
            this.listener.shareItem(item);
            this.dismiss();
        });

        return moreOptionsBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
