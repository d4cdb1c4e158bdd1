package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.DownloadManager;

/**
 * A tap on the progress area of a running item in a post's grid pauses its transfer and shows the
 * row's new state. Every caller passes kind 0.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadItemModel model;
    public final BaseViewHolder holder;
    public final int kind;

    public DeleteClickListener(DownloadAdapter adapter, DownloadItemModel model, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.DownloadManagerHolder.instance.deleteItem(model);
        adapter.bindDownloadState(model, holder);
    }
}
