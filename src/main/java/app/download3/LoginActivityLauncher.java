/*
 * Runnable that opens LoginActivity through TwitterShareHelper with the flags captured at
 * construction; LoginRouteTask posts it when no main login is stored.
 */
package app.download3;

import android.content.Context;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;

public final class LoginActivityLauncher implements Runnable {
    public final boolean finishCurrent;
    public final Context context;
    public final boolean newTask;

    /**
     * finishCurrent comes before newTask here and in the helper call.
     */
    public LoginActivityLauncher(Context context, boolean finishCurrent, boolean newTask) {
        this.context = context;
        this.finishCurrent = finishCurrent;
        this.newTask = newTask;
    }

    @Override
    public final void run() {
        boolean finishCurrent = this.finishCurrent;
        boolean newTask = this.newTask;
        Class<LoginActivity> cls = LoginActivity.class;
        TwitterShareHelper.startActivityWithExtras(context, finishCurrent, newTask, cls);
    }
}
