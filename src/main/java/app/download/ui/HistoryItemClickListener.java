/*
 * On a tap on a history row, starts a download through DownloadStarter when the adapter's activity
 * is a live HistoryActivity. It then redraws the row's download state in every case.
 */
package app.download.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.permission.DownloadStarter;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final DownloadItemAdapter adapter;
    public final DownloadItemModel model;
    public final BaseViewHolder holder;

    public HistoryItemClickListener(DownloadItemAdapter adapter, DownloadItemModel model, BaseViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        FragmentActivity activity = adapter.activity;
        // When the activity is not alive or is not a HistoryActivity, no download starts and only
        // the redraw below runs.
        if (IntentHelper.isActivityAlive(activity) && (activity instanceof HistoryActivity)) {
            HistoryActivity historyActivity = (HistoryActivity) activity;
            // The row's model is passed, with null as the second argument and false as the flag.
            DownloadStarter starter = new DownloadStarter(
                historyActivity, null, model, false
            );
            historyActivity.runAction(starter);
        }

        // This runs whether or not a download started, so the row shows whatever state the model
        // holds now.
        adapter.updateDownloadState(model, holder);
    }
}
