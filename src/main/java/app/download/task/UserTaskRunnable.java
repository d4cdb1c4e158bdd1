/*
 * Runs one of three background jobs chosen by kind: passing a new title string to a duration
 * callback, saving a logged-in user and reporting event 402, or marking a batch of user records as
 * deleted. The batch path reports event 303 for each model whose save succeeds. It then posts a
 * PostRunnable with kind 1, the same presenter and the same list.
 */
package app.download.task;

import app.ui3.UserListDialog;

import app.presenter.ItemActionPresenter;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadUserModel;
import com.android.model.LoginUserModel;

import java.util.ArrayList;
import java.util.List;

import app.download3.LoginUserManager;

import app.callback.DurationCallback;

import app.tasks2.PostRunnable;

import events.DownloadEventReporter;

import app.util.ResourceHelper;

public final class UserTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public UserTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DownloadItemModel.passNewTitle((DurationCallback) this.target, (String) this.payload);
                return;
            case 1:
                UserListDialog dialog = (UserListDialog) this.target;
                LoginUserModel user = (LoginUserModel) this.payload;
                // Holding the dialog's lock keeps the save and its report together relative to
                // other code that locks the same dialog.
                synchronized (dialog) {
                    LoginUserManager.saveLoginUser(user);
                    DownloadEventReporter.report(402, user);
                }
                return;
            default:
                ItemActionPresenter presenter = (ItemActionPresenter) this.target;
                List models = (ArrayList) this.payload;
                // The presenter stays locked for the whole loop and for the post that follows.
                synchronized (presenter) {
                    for (DownloadUserModel model : (List<DownloadUserModel>) models) {
                        // Null entries are skipped, and an exception from one model is caught so
                        // the remaining models are still processed.
                        if (model != null) {
                            try {
                                model.setDelete(true);
                                // Matching on autherId updates an existing row instead of
                                // inserting a duplicate, and the event is reported only when this
                                // returns true.
                                if (model.saveOrUpdate("autherId=?", model.getAutherId())) {
                                    DownloadEventReporter.report(303, model);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    ResourceHelper.AppContextHolder.resources.post(new PostRunnable(1, presenter, models));
                }
                return;
        }
    }
}
