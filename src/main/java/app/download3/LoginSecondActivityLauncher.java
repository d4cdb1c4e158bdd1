/*
 * Runnable that opens LoginSecondActivity through TwitterShareHelper with its captured flags;
 * LoginRouteTask posts it when only a main login is stored.
 */
package app.download3;

import android.content.Context;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;

public final class LoginSecondActivityLauncher implements Runnable {
    public final Context context;

    public final boolean newTask;

    public final boolean finishCurrent;

    /**
     * finishCurrent precedes newTask in this constructor and in the helper call.
     */
    public LoginSecondActivityLauncher(Context context, boolean finishCurrent, boolean newTask) {
        this.context = context;
        this.finishCurrent = finishCurrent;
        this.newTask = newTask;
    }

    @Override
    public final void run() {
        boolean finishCurrent = this.finishCurrent;
        boolean newTask = this.newTask;

        Class<LoginSecondActivity> cls = LoginSecondActivity.class;
        TwitterShareHelper.startActivityWithExtras(context, finishCurrent, newTask, cls);
    }
}
