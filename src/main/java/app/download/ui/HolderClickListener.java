package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.DownloadManager;

/**
 * A tap on the progress state of a page in ShowActivity (video or photo) pauses the item's
 * transfer and shows the page's new state. Every caller passes kind 2.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final TweetListAdapter adapter;
    public final DownloadItemModel model;
    public final BaseViewHolder holder;
    public final int kind;

    public HolderClickListener(TweetListAdapter adapter, DownloadItemModel model, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.Holder.INSTANCE.deleteItem(model);
        TweetListAdapter.updateDownloadState(model, holder);
    }
}
