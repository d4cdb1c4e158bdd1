package app.download.ui;

import android.content.Context;
import android.view.View;

import app.callbacks.PermissionCallback;
import app.download3.TwitterShareHelper;
import app.ui.MessageDialog;

import com.android.model.DownloadUserModel;

/**
 * Click handler chosen by kind. Kind 1 (DownloadUserModel, Context): an avatar opens the user's
 * profile. Kind 2 (PermissionCallback, MessageDialog): a permission rationale's button closes the
 * dialog and asks for the permissions again. Kind 3 (SortDialog, ActivityDialogHolder): the sort
 * dialog's OK applies the chosen sort to RecentUserActivity.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                DownloadUserModel user = (DownloadUserModel) target;
                TwitterShareHelper.openUserProfile((Context) extra, user.getAutherUserName());
                return;
            }
            case 2: {
                ((MessageDialog) extra).dismiss();
                ((PermissionCallback) target).request();
                return;
            }
            case 3: {
                // The sort dialog's OK: the screen takes the dialog's filter and reloads from page 1.
                app.ui.handlers.ActivityDialogHolder holder = (app.ui.handlers.ActivityDialogHolder) extra;
                holder.activity.filterModel = holder.dialog.filterModel;
                holder.dialog.dismiss();
                holder.activity.resetToFirstPage();
                holder.activity.fetchUsers();
                return;
            }
            default:
                return;
        }
    }
}
