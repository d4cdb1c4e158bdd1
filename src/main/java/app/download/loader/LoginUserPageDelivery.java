/*
 * Main-thread step that turns a page of login users into a LoginUserPageModel for the presenter's
 * UserListDialog callback. It passes errors through onResponse with a code and a message, and
 * results through onSuccess. It follows the same paging rules as the download deliveries.
 */
package app.download.loader;

import android.app.Activity;

import com.android.model.LoginUserPageModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import app.ui3.UserListDialog;
import app.util.ResourceHelper;

public final class LoginUserPageDelivery implements Runnable {
    public final TaskContext presenter;
    public final List results;
    public final int count;
    public final int page;

    public LoginUserPageDelivery(TaskContext presenter, List results, int count, int page) {
        this.presenter = presenter;
        this.results = results;
        this.count = count;
        this.page = page;
    }

    @Override
    public void run() {
        TaskContext presenter = this.presenter;
        Activity activity = presenter.activity;
        // A destroyed activity gets no callback at all, neither success nor error.
        if (activity != null && activity.isDestroyed()) {
            return;
        }

        LoginUserPageModel model = new LoginUserPageModel();
        model.setCount(count);
        UserListDialog.UserPageCallback callback = presenter.resultCallbacks;
        List results = this.results;
        int page = this.page;
        if (page > 1) {
            // A null or empty later page yields 520; on the first page, an empty list or zero
            // total pages yields 510.
            if (results == null || results.size() == 0) {
                callback.onResponse(520, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error));
                return;
            }
            // count is the total page count, so next is set while the requested page is below it.
            if (count > page) {
                model.setNext("sdsdf");
            }
            model.setResults(results);
            callback.onSuccess(model);
            return;
        }

        if (results == null || results.size() == 0 || count == 0) {
            callback.onResponse(510, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error_two));
            return;
        }

        if (count > page) {
            model.setNext("sdsdf");
        }
        model.setResults(results);
        callback.onSuccess(model);
    }
}
