/*
 * Runs one of three small jobs chosen by kind, casting target and payload to the types that job
 * expects. Kind 0 hands a ListSaveTask's selected items to the download manager. Kind 1 deletes a
 * LoginUserModel's stored rows under the presenter's lock, reports the event and posts a
 * LoginUserUpdateTask to the main thread. Every other kind passes a TaskResult to a TaskHandler. A
 * kind paired with the wrong objects fails with ClassCastException.
 */
package app.download.ui;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;

import java.util.ArrayList;

import org.litepal.LitePal;

import app.ui3.DownloadDialog;
import app.ui3.ListSaveTask;
import app.download.DownloadManager;
import app.measurement.ValueProvider;
import app.presenter.ItemActionPresenter;
import app.presenter.LoginUserUpdateTask;
import events.DownloadEventReporter;
import handler.TaskHandler;
import result.TaskResult;
import app.util.ResourceHelper;

public final class DatabaseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DatabaseTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ListSaveTask listSaveTask = (ListSaveTask) target;
                ArrayList<DownloadItemModel> items = (ArrayList<DownloadItemModel>) payload;
                DownloadDialog dialog = listSaveTask.dialog;
                DownloadModel model = listSaveTask.downloadModel;
                dialog.getClass();
                // A null or empty item list, or a missing model, starts nothing; otherwise the
                // items replace the model's list before startDownload reads it.
                if (items != null && items.size() > 0 && model != null) {
                    model.setDownloadItemModels(items);
                    DownloadManager.DownloadManagerHolder.instance.startDownload(model, dialog.request);
                }
                break;
            }
            case 1: {
                ItemActionPresenter presenter = (ItemActionPresenter) target;
                LoginUserModel model2 = (LoginUserModel) payload;
                // Locking the presenter keeps this delete, report and follow-up from interleaving
                // with other code synchronized on the same presenter.
                synchronized (presenter) {
                    // A blank process name deletes the author's rows whose processName is NULL or
                    // empty; otherwise only rows with exactly that name are removed.
                    if (ValueProvider.isBlank(model2.getProcessName())) {
                        LitePal.deleteAll(LoginUserModel.class, "autherId=? and (processName IS NULL or processName='')", model2.getAutherId());
                    } else {
                        LitePal.deleteAll(LoginUserModel.class, "autherId=? and processName=?", model2.getAutherId(), model2.getProcessName());
                    }
                    model2.clearSavedState();
                    DownloadEventReporter.DownloadEventReporterHolder.instance.getClass();
                    DownloadEventReporter.report(401, model2);
                    // Posted last, so the main-thread task runs only after the rows are gone and
                    // the event has been reported.
                    ResourceHelper.AppContextHolder.resources.runOnMainThread(new LoginUserUpdateTask(0, presenter, model2));
                }
                break;
            }
            default: {
                ((TaskHandler) target).handleResult((TaskResult) payload);
                break;
            }
        }
    }
}
