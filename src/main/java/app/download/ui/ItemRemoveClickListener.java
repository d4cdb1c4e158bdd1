/*
 * Deletes one download item through DownloadManager when tapped, then redraws its row from the
 * model. There is no confirmation dialog, remove flag or background task here, unlike
 * DeleteConfirmClickListener.
 */
package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.DownloadManager;

public final class ItemRemoveClickListener implements View.OnClickListener {
        public final DownloadItemAdapter adapter;
        public final DownloadItemModel model;
        public final BaseViewHolder holder;

        public ItemRemoveClickListener(DownloadItemAdapter adapter, DownloadItemModel model, BaseViewHolder holder) {
            this.adapter = adapter;
            this.model = model;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {

            DownloadItemAdapter adapter = this.adapter;
            DownloadItemModel item = this.model;
            BaseViewHolder holder = this.holder;
            DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
            // The delete runs first, so updateDownloadState draws the model as it is after the
            // delete.
            manager.deleteItem(item);
            adapter.updateDownloadState(item, holder);
        }
    }
