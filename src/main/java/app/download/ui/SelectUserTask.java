package app.download.ui;

import app.download3.LoginUserManager;
import events.DownloadEventReporter;

import com.android.model.LoginUserModel;

/**
 * Run off the main thread after a row of LoginUserAdapter was tapped (ActionClickListener kind 1),
 * which has already marked the rows: the previously selected account is stored as not selected,
 * the tapped one as selected, and event 402 reports the newly selected account (LoginUserManager
 * then drops its cached headers, the dialog's rows follow).
 */
public final class SelectUserTask implements Runnable {
    public final LoginUserAdapter adapter;
    public final LoginUserModel previous;
    public final LoginUserModel selected;

    public SelectUserTask(LoginUserAdapter adapter, LoginUserModel previous, LoginUserModel selected) {
        this.adapter = adapter;
        this.previous = previous;
        this.selected = selected;
    }

    @Override
    public final void run() {
        synchronized (adapter) {
            // The previous account may be the tapped one itself (no row was selected before).
            if (previous != null && !previous.equals(selected)) {
                LoginUserManager.saveLoginUser(previous);
            }
            LoginUserManager.saveLoginUser(selected);
            DownloadEventReporter.report(402, selected);
        }
    }
}
