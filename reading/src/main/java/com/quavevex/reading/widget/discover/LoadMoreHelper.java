/*
 * Watches the list's scroll state and, when scrolling comes to rest with the last item in view,
 * asks the listener for more. The loading flag stops later rests from asking again until
 * onLoadFinished clears it. LoadMoreListener clears it right after handing the request on. The
 * constructor registers the helper on the list itself.
 */
package com.quavevex.reading.widget.discover;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more cards when the list has been scrolled to its last card.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    private boolean loading;

    public LoadMoreHelper(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** A request for more has been answered; the next end of the list asks again. */
    public void onLoadFinished() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only a list at rest is checked, so a fling that passes the end asks at most once, when
        // it stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || loading || loadMoreListener == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Example: with 10 items, a last visible position of 9 meets 10 - 1 and asks; an empty
        // adapter never asks.
        if (manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
