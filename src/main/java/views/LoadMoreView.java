package views;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The look of a paged list's load-more row (RecentUserActivity sets it on its adapter's
 * LoadMoreItem): the loading, complete, end and failed views of BaseRecyclerViewAdapterHelper's
 * simple row.
 */
public final class LoadMoreView extends BaseLoadMoreView {
    public final SimpleLoadMoreView simple = new SimpleLoadMoreView();

    @Override
    public View getRootView(ViewGroup parent) {
        return simple.getRootView(parent);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return simple.getLoadingView(holder);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return simple.getLoadComplete(holder);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return simple.getLoadEndView(holder);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return simple.getLoadFailView(holder);
    }
}
