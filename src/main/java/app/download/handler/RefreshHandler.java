package app.download.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Home list refresh: a swipe reloads the first page; event 201 (a download removed) takes the
 * download out of the list, and reloads when the list became empty so the recent panel shows.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener, s6.a_2<DownloadModel> {
    public final Main_HomeFragment fragment;

    public RefreshHandler(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.resetList();
        fragment.loadPage();
    }

    @Override
    public final void accept(DownloadModel removed) {
        if (fragment._adapter == null) {
            return;
        }
        List items = fragment._adapter.items;
        // DownloadModel equality is by downloadId.
        if (items != null && items.remove(removed)) {
            fragment._adapter.notifyDataSetChanged();
        }
        if (items == null || items.isEmpty()) {
            onRefresh();
        }
    }
}
