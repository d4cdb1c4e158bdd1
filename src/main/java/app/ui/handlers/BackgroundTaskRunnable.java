/*
 * Runs one of three deferred jobs, chosen by type, and casts target and argument to what each
 * branch expects. The jobs are: asking MainActivity for storage permission and then running a
 * PermissionGrantedTask for the given string; running DownloadModel.runNewTitleAction with a
 * callback; or passing a logged-in user to a LoginCallback.
 */
package app.ui.handlers;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;

import app.callback.DurationCallback;
import login.LoginCallback;
import app.tasks2.PermissionGrantedTask;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class BackgroundTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public BackgroundTaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj2 = this.argument;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) obj;
                // A null activity throws NullPointerException here, before the permission request.
                mainActivity.getClass();
                mainActivity.requestStoragePermission(new PermissionGrantedTask(mainActivity, (String) obj2));
                return;
            case 1:
                DownloadModel.runNewTitleAction((DownloadModel) obj, (DurationCallback) obj2);
                return;
            default:
                LoginCallback loginCallback = (LoginCallback) obj;
                // A null callback is skipped, so the login result is dropped.
                if (loginCallback != null) {
                    loginCallback.onLogin((LoginUserModel) obj2);
                    return;
                }
                return;
        }
    }
}
