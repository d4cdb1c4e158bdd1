package app.download.handler;

import com.android.model.DownloadModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Home list events. Kind 1 (event 200, a download added or updated): a listed download is
 * replaced in place, a new one reloads the first page. Kind 0 (event 202): the list reloads.
 */
public final class ListHandler implements s6.a_2<DownloadModel> {
    public final Main_HomeFragment fragment;
    public final int kind;

    public ListHandler(Main_HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(DownloadModel model) {
        if (kind == 1 && fragment._adapter != null && fragment._adapter.items != null) {
            List items = fragment._adapter.items;
            // DownloadModel equality is by downloadId.
            int index = items.indexOf(model);
            if (index >= 0) {
                items.set(index, model);
                fragment._adapter.notifyDataSetChanged();
                return;
            }
        }
        fragment.resetList();
        fragment.loadPage();
    }
}
