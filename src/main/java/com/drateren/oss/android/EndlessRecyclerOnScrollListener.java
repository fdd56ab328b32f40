/*
 * Starts paging loads for a RecyclerView laid out by a LinearLayoutManager. On each scroll event
 * it checks whether the items left past the visible window have fallen to the threshold. If so,
 * and the caller's isLoading reports idle, it bumps a page counter and calls the abstract
 * onLoadMore. The caller owns the loading flag and must keep it true while a load runs, or every
 * scroll near the end requests another page.
 */
package com.drateren.oss.android;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Starts at 1 and is incremented before each onLoadMore call, so the first request is for page
     * 2.
     */
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerOnScrollListenerInterface listenerInterface;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, EndlessRecyclerOnScrollListenerInterface listenerInterface) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.listenerInterface = listenerInterface;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager == null ? 0 : mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if(listenerInterface.isLoading()) {
            if (totalItemCount > previousTotal) {
                // The list has now loaded
                previousTotal = totalItemCount;
            }
        }

        // Example: with 40 items, 8 on screen and the first visible at 28, 32 <= 33 holds, so the
        // next page loads.
        if (!listenerInterface.isLoading() && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            current_page += 1;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);

    public interface EndlessRecyclerOnScrollListenerInterface {
        boolean isLoading();
    }
}
