package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;

import app.download.DownloadManager;

/**
 * A tap on the paused state of a page in ShowActivity (video or photo) resumes the item's
 * transfer. Every caller passes kind 2.
 */
public final class ItemStateClickListener implements View.OnClickListener {
    public final TweetListAdapter adapter;
    public final DownloadItemModel model;
    public final int kind;

    public ItemStateClickListener(TweetListAdapter adapter, DownloadItemModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.Holder.INSTANCE.startDownload(model);
    }
}
