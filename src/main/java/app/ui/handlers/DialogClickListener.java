/*
 * Click listener for dialog buttons, with the action chosen by type. Type 0 opens the share
 * invitation dialog on MainActivity, type 1 dismisses a MessageDialog, type 2 starts login from a
 * UserListDialog and then closes it, and any other type dismisses a ConfirmDialog2.
 */
package app.ui.handlers;

import android.view.View;

import app.download3.TwitterShareHelper;
import app.ui.MessageDialog;
import app.ui3.ConfirmDialog2;
import app.ui3.UserListDialog;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) obj;
                // The invitation dialog is built only while the activity is alive; otherwise the
                // click does nothing.
                if (IntentHelper.isActivityAlive(mainActivity)) {
                    MessageDialog dialog = new MessageDialog(mainActivity);
                    dialog.setTitle(2131755331);
                    dialog.setHtmlFromResource(2131755332);
                    // The negative button runs ShareDialogClickListener type 0, which saves the
                    // IS_SHARED flag and shares the app text. The positive button only dismisses
                    // the dialog.
                    dialog.setNegativeButton(2131755335, new ShareDialogClickListener(dialog, 0));
                    dialog.setPositiveButton(2131755203, new DismissDialogClickListener(dialog, 0));
                    dialog.show();
                    return;
                }
                return;
            case 1:
                ((MessageDialog) obj).dismiss();
                return;
            case 2:
                UserListDialog userListDialog = (UserListDialog) obj;
                TwitterShareHelper.startLogin(userListDialog.getContext(), false, false);
                userListDialog.dismiss();
                return;
            default:
                ((ConfirmDialog2) obj).dismiss();
                return;
        }
    }
}
