package app.ui.handlers;

import app.download.ui.LoginUserAdapter;
import app.functions.ConsumerCallback;
import app.ui3.UserListDialog;

import com.android.model.LoginUserModel;

/**
 * Kind 2 (the only one): UserListDialog's listener of event 402 (an account was selected). The
 * dialog's rows follow: the selected account's row is checked and every other row is not; the
 * main screen is refreshed as after a new sign-in.
 */
public final class SwitchActionCallback implements ConsumerCallback {
    public final int kind;
    public final UserListDialog dialog;

    public SwitchActionCallback(int kind, UserListDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object value) {
        LoginUserModel user = (LoginUserModel) value;
        LoginUserAdapter adapter = dialog.listAdapter;
        if (user == null || adapter == null) {
            return;
        }
        int position = adapter.indexOf(user);
        for (int i = 0; i < adapter.items.size(); i++) {
            LoginUserModel row = adapter.items.get(i);
            boolean selected = i == position;
            if (row.isSelected() != selected) {
                row.setSelected(selected);
                adapter.notifyItemChanged(i);
            }
        }
        adapter.selectedPosition = position;
        UserListDialog.refreshMainActivity();
    }
}
