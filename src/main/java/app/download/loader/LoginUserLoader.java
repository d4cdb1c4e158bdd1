/*
 * Loads one 20-row page of logged-in user records, newest addTime first, under the presenter's
 * lock. It also counts all rows to get the total page count, then posts a LoginUserPageDelivery to
 * the main thread after 50 ms.
 */
package app.download.loader;

import com.android.model.LoginUserModel;

import java.util.List;

import org.litepal.LitePal;

import app.util.ResourceHelper;

public final class LoginUserLoader implements Runnable {

    public final TaskContext presenter;
    public final int page;

    public LoginUserLoader(TaskContext presenter1, int page) {
        this.presenter = presenter1;
        this.page = page;
    }

    @Override
    public void run() {
        TaskContext presenter = this.presenter;
        int pageCount = this.page;
        synchronized (presenter) {
            int count = 20;
            int offset = (pageCount - 1) * count;
            int allCount = LitePal.count(LoginUserModel.class);
            // For example, 41 users give 3 pages of 20.
            int page = (allCount % count == 0) ? (allCount / count) : (allCount / count + 1);
            List<LoginUserModel> mUserModels = LitePal.where("1=1").limit(count).offset(offset).order("addTime desc").find(LoginUserModel.class);
            ResourceHelper.AppContextHolder.INSTANCE.postDelayed(new LoginUserPageDelivery(presenter, mUserModels, page, pageCount), 50L);
        }
    }
}
