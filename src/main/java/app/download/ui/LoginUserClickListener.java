package app.download.ui;

import android.view.View;

import app.download.task.UserTaskRunnable;
import app.executor.AppExecutors;
import app.presenter.ItemActionPresenter;
import app.twitter.download.TwitterDownloadHelper;

import com.android.model.LoginUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A row action of LoginUserAdapter, chosen by kind. Kind 0 (row tapped): the account becomes the
 * selected one, on screen at once and then in the database off the main thread (every other
 * account is deselected, then UserTaskRunnable kind 1 saves it and reports event 402). Kind 1
 * (bin tapped): the account is deleted by DatabaseTask kind 1, which reports event 401; the
 * dialog's listener then removes the row.
 */
public final class LoginUserClickListener implements View.OnClickListener, Runnable {
    public final int kind;
    public final LoginUserAdapter adapter;
    public final BaseViewHolder holder;
    public final LoginUserModel user;

    public LoginUserClickListener(int kind, LoginUserAdapter adapter, BaseViewHolder holder, LoginUserModel user) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int position = holder.getLayoutPosition();
                // Tapping the row that is already selected changes nothing.
                if (position == adapter.selectedPosition && user.isSelected()) {
                    return;
                }
                int old = adapter.selectedPosition;
                if (old != -1 && old < adapter.getItemCount()) {
                    adapter.getItem(old).setSelected(false);
                    adapter.notifyItemChanged(old);
                }
                user.setSelected(true);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                AppExecutors.AppExecutorsHolder.executor.execute(this);
                return;
            }
            default: {
                ItemActionPresenter presenter = new ItemActionPresenter();
                AppExecutors.AppExecutorsHolder.executor.execute(new DatabaseTask(1, presenter, user));
            }
        }
    }

    /** Kind 0, off the main thread: only this account stays selected in the database. */
    @Override
    public final void run() {
        TwitterDownloadHelper.deselectAllLogins();
        new UserTaskRunnable(1, adapter.dialog, user).run();
    }
}
