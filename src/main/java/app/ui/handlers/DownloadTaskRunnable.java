/*
 * Runs one of four jobs, chosen by type. Type 0 loads the selected login user into MainActivity
 * and then posts a DispatchRunnable to the main thread; StartupRunnable runs this type on
 * AppExecutors. Type 1 fetches text tags for a DownloadItemModel, type 2 hands loaded items to a
 * text fragment, and type 3 checks whether a URL can be downloaded and reports the answer on the
 * main thread.
 */
package app.ui.handlers;

import com.android.model.DownloadItemModel;

import app.callback.DurationCallback;
import app.download3.LoginUserManager;
import app.download3.TwitterShareHelper;
import app.presenter.ItemActionPresenter;
import app.util.ResourceHelper;
import app.tasks2.DispatchRunnable;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.util.ArrayList;

public final class DownloadTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DownloadTaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) obj2;
                mainActivity.getClass();
                // loginUser is assigned before the dispatch is posted, so the posted step runs
                // with it already set.
                mainActivity.loginUser = LoginUserManager.LoginUserManagerHolder.instance.findSelectedUser();
                ResourceHelper.AppContextHolder.resources.runOnMainThread(new DispatchRunnable(1, mainActivity, (String) obj));
                return;
            case 1:
                ((DownloadItemModel) obj2).fetchTextTags((DurationCallback) obj);
                return;
            case 2:
                ((ItemActionPresenter) obj2).textFragment.onItemsLoaded((ArrayList) obj);
                return;
            default:
                LoginCookieCallback loginCookieCallback = (LoginCookieCallback) obj2;
                String str = (String) obj;
                // The check holds the TwitterShareHelper class lock, the same lock
                // LoadTaskRunnable takes for its download-message check, so the two never run at
                // once. Only the boolean result goes back to the main thread.
                synchronized (TwitterShareHelper.class) {
                    boolean canDownload = TwitterShareHelper.canDownload(str);
                    ResourceHelper.AppContextHolder.resources.runOnMainThread(() -> loginCookieCallback.onResult(canDownload));
                }
                return;
        }
    }

    /**
     * Shortcut for the URL check. It sets type 3, which falls to the default branch, with the URL
     * as argument and the callback as target.
     */
    public DownloadTaskRunnable(String str, LoginCookieCallback loginCookieCallback) {
        this.type = 3;
        this.argument = str;
        this.target = loginCookieCallback;
    }
}
