/*
 * Handles a click in one of two ways, chosen by the action code given at construction. It casts
 * target, payload and extra to different types in each case, so callers must pass arguments that
 * match that code. Action 0 pushes one download item to the DownloadManager singleton and rebinds
 * its row in the adapter. Any other code closes a confirmation dialog and flags each listed item
 * as removed through the same manager. It then hands the list and the dialog's checked flag to a
 * DeleteMultipleItemsTask on the shared executor, while the presenter's view shows loading.
 */
package app.download.ui;

import android.view.View;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.MessageDialog;
import app.download.DownloadManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

import java.util.ArrayList;

import app.presenter.ItemActionPresenter;
import app.presenter.DeleteMultipleItemsTask;
import app.executor.AppExecutors;

public final class DownloadClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DownloadClickListener(Object target, Object payload, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                DownloadAdapter adapter = (DownloadAdapter) target;
                DownloadManager.DownloadManagerHolder.INSTANCE
                        .update((DownloadItemModel) payload);
                // The row is rebound after the manager update, using the same model instance that
                // was just passed to the manager.
                adapter.bindDownloadState((DownloadItemModel) payload, (BaseViewHolder) extra);
                break;
            }
            default: {
                History_VideoFragment outer = (History_VideoFragment) target;
                MessageDialog dialog = (MessageDialog) payload;
                ArrayList<DownloadItemModel> dbList = (ArrayList<DownloadItemModel>) extra;
                // The dialog closes even when the guard below skips the deletion.
                dialog.dismiss();
                if (outer.listController != null && dbList != null && dbList.size() > 0) {
                    boolean checked = dialog.checked;
                    ItemActionPresenter presenter = (ItemActionPresenter) outer.listController.wrapped;
                    presenter.view.showLoading();
                    DownloadManager manager = DownloadManager.DownloadManagerHolder.INSTANCE;
                    // 先把记录标记为已删除,再在后台执行清理
                    for (DownloadItemModel model : dbList) {
                        // Null entries are skipped here but stay in the list that is handed to the
                        // task.
                        if (model != null) {
                            model.setRemove(true);
                            manager.update(model);
                        }
                    }
                    AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DeleteMultipleItemsTask(presenter, dbList, checked));
                }
                break;
            }
        }
    }
}
