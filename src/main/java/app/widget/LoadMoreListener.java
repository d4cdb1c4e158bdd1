package app.widget;

/** Told when a list scrolled to its load-more row and the next page should load. */
public interface LoadMoreListener {
    void onLoadMore();
}
