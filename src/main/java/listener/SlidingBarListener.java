package listener;

import app.widget.LoadMoreListener;

/**
 * A paged screen with sliding selection bars: told when its list reached the load-more row and the
 * next page should load.
 */
public interface SlidingBarListener extends LoadMoreListener {
    void loadNextPage();

    @Override
    default void onLoadMore() {
        loadNextPage();
    }
}
