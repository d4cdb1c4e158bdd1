/*
 * Confirms deletion of one download item from a MessageDialog. The dialog is always dismissed
 * first; the rest runs only when the adapter has a progressCallback. In that case the item is
 * flagged as removed and deleted through DownloadManager, the presenter's view shows loading, and
 * a DeleteTask runs on the shared executor with the dialog's checked flag.
 */
package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;

import app.download.DownloadManager;
import app.executor.AppExecutors;
import app.presenter.DeleteTask;
import app.presenter.ItemActionPresenter;
import app.ui.MessageDialog;
import app.ui.handlers.MultiResultHandler;

public final class DeleteConfirmClickListener implements View.OnClickListener {
        public final DownloadItemAdapter adapter;
        public final MessageDialog dialog;
        public final DownloadItemModel model;

        public DeleteConfirmClickListener(DownloadItemAdapter adapter, MessageDialog dialog, DownloadItemModel model) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.model = model;
        }

        @Override
        public final void onClick(View v) {

            DownloadItemAdapter adapter = this.adapter;
            MessageDialog dialog = this.dialog;
            DownloadItemModel model = this.model;
            dialog.dismiss();
            // With no progressCallback the dialog just closes and nothing is deleted.
            MultiResultHandler handler = adapter.progressCallback;
            if (handler != null) {
                boolean isChecked = dialog.checked;
                // The handler's wrapped object must be an ItemActionPresenter, or the cast throws.
                ItemActionPresenter presenter = (ItemActionPresenter) handler.wrapped;
                DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
                // A null model skips the manager call, but a DeleteTask is still queued with null.
                if (model != null) {
                    // With the remove flag set, a later progress report of 0 or 100 moves the row
                    // to state 5 instead of 3 (see DownloadProgressListener).
                    model.setRemove(true);
                    manager.deleteItem(model);
                }
                // Loading is shown before the task is queued, so it is visible while the
                // background delete runs.
                presenter.view.showLoading();
                DeleteTask task = new DeleteTask(presenter, model, isChecked);
                AppExecutors.Holder.instance.execute(task);
            }
        }
    }
