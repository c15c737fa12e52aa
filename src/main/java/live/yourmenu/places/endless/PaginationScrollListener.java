/*
 * Calls loadNextPage() once the last item of a LinearLayoutManager list comes into view, unless a
 * load is running or the last page has been reached; subclasses supply those states.
 */
package live.yourmenu.places.endless;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for handling the pagination in RecyclerView
 *
 */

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

        if (!isLoading() && !isLastPage()) {

            // Example: with 20 items, 5 on screen and the first visible at 15, 5 + 15 >= 20 fires.
            // The check skips position -1, which means nothing is laid out. It runs on every
            // scroll event, so isLoading() must turn true at once.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0 && totalItemCount >= getTotalPageCount()) {
                loadNextPage();
            }

        }
    }

    protected abstract void loadNextPage();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
