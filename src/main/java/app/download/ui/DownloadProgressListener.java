/*
 * Turns progress reports for one download row into a download state on the model, then asks the
 * adapter to redraw that row. A report is dropped unless ViewUtils.isValidView accepts the
 * progress bar and holder. A finished report wins over the value; a value from 1 to 99 updates the
 * bar; anything else resets the bar.
 */
package app.download.ui;

import android.widget.ProgressBar;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.progress.DownloadProgressCallback;
import views.ViewUtils;

public final class DownloadProgressListener implements DownloadProgressCallback {
        public final DownloadItemAdapter adapter;
        public final ProgressBar progressBar;
        public final BaseViewHolder holder;
        public final DownloadItemModel model;

        public DownloadProgressListener(DownloadItemAdapter adapter, ProgressBar progressBar, BaseViewHolder holder, DownloadItemModel model) {
            this.adapter = adapter;
            this.progressBar = progressBar;
            this.holder = holder;
            this.model = model;
        }

        @Override
        public final void onProgressChanged(int progress, boolean finished) {

            DownloadItemAdapter adapter = this.adapter;
            ProgressBar progressBar = this.progressBar;
            BaseViewHolder holder = this.holder;
            // The model and the row change only when this check passes; otherwise the whole report
            // is ignored.
            boolean isVisible = ViewUtils.isValidView(progressBar, holder);
            if (isVisible) {
                // finished sets state 5 whatever the progress value is.
                if (finished) {
                    model.setDownloadState(5);
                    adapter.updateDownloadState(model, holder);
                } else if (progress > 0 && progress < 100) {
                    progressBar.setProgress(progress);
                    DownloadItemModel object = model;
                    if (object.getDownloadState() != -1) {
                        adapter.updateDownloadState(object, holder);
                    } else {
                        object.setDownloadState(2);
                        adapter.updateDownloadState(object, holder);
                    }
                } else {
                    progressBar.setProgress(0);
                    if (!model.isRemove()) {
                        model.setDownloadState(3);
                        adapter.updateDownloadState(model, holder);
                    } else {

                        model.setDownloadState(5);
                        adapter.updateDownloadState(model, holder);
                    }
                }
            }
        }
    }
