/*
 * Triggers loading of the next page when a LinearLayoutManager-backed list is scrolled to its last
 * item; load state and the fetch itself are left to the subclass.
 */
package com.quavodor.chat.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Runs on every scroll event, so isLoading should report true from the moment
        // loadMoreItems starts, or the next event requests the same page again. Example: 10
        // visible from position 40 of 50 gives 50 >= 50 and loads. Position -1, reported for an
        // empty list, is excluded.
        if (!isLoading() && !isMaxReached()) {
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLoading();

    public abstract boolean isMaxReached();
}
