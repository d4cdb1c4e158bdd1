package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.DownloadManager;

/**
 * A tap on the paused state of an item in the video or photo history resumes its transfer and
 * shows the row's new state. Every caller passes kind 1.
 */
public final class DownloadActionClickListener implements View.OnClickListener {
    public final DownloadItemAdapter adapter;
    public final DownloadItemModel model;
    public final BaseViewHolder holder;
    public final int kind;

    public DownloadActionClickListener(DownloadItemAdapter adapter, DownloadItemModel model, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.DownloadManagerHolder.instance.startDownload(model);
        adapter.updateDownloadState(model, holder);
    }
}
