/*
 * Handles a tap on a download item. It opens the item's file through the single DownloadManager
 * instance, then refreshes that item's download state in its row holder.
 */
package app.download.ui;

import android.view.View;

import app.download.DownloadManager;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DownloadItemClickListener implements View.OnClickListener {
    public final TweetListAdapter helper;
    public final DownloadItemModel item;
    public final BaseViewHolder holder;

    public DownloadItemClickListener(TweetListAdapter helper, DownloadItemModel item, BaseViewHolder holder) {
        this.helper = helper;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DownloadManager manager = DownloadManager.InstanceHolder.instance;
        manager.openFile(item);
        // Runs after openFile so the row is redrawn from whatever state the item has once the open
        // attempt returns.
        TweetListAdapter.updateDownloadState(item, holder);
    }
}
