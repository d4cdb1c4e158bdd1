package app.data;

import app.widget.LoadMoreListener;

/**
 * The load-more listener a list adapter starts with, before its screen sets its own with
 * setLoadMoreListener: it loads no page, so an adapter that no screen pages stays as it is.
 */
public final class DataListener implements LoadMoreListener {
    @Override
    public void onLoadMore() {
    }
}
