package handlers;

import android.view.View;

import com.android.model.DownloadItemModel;

import app.adapter.OnItemLongClickListener;
import app.adapter.QuickAdapter;
import app.download.ui.TweetListAdapter;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;

/**
 * Item clicks chosen by kind. Kind 1: the "done" state of a photo page in ShowActivity
 * (TweetListAdapter), whose file is gone, downloads the item again. Kind 3: a long press on a
 * photo of History_PhotoFragment selects it and starts the selection mode.
 */
public final class ItemClickHandler implements View.OnClickListener, OnItemLongClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickHandler(int kind, Object target) {
        this(kind, target, null);
    }

    public ItemClickHandler(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TweetListAdapter adapter = (TweetListAdapter) target;
        adapter.startDownload((DownloadItemModel) item);
    }

    @Override
    public void onItemLongClick(QuickAdapter adapter, View view, int position) {
        History_PhotoFragment fragment = (History_PhotoFragment) target;
        DownloadItemModel model = (DownloadItemModel) adapter.getItem(position);
        // The pressed item is marked first, so it is already selected once the mode is on.
        model.setSelected(true);
        fragment.startRefresh();
    }
}
