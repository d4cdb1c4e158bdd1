/*
 * Runnable that opens LoginIncognitoActivity through TwitterShareHelper with the flags it
 * captured; LoginRouteTask posts it once both main and login_second logins are stored.
 */
package app.download3;

import android.content.Context;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;

public final class LoginIncognitoActivityLauncher implements Runnable {
    public final boolean finishCurrent;
    public final Context context;
    public final boolean newTask;

    /**
     * finishCurrent precedes newTask here and in the helper call.
     */
    public LoginIncognitoActivityLauncher(Context context, boolean finishCurrent, boolean newTask) {
        this.context = context;
        this.finishCurrent = finishCurrent;
        this.newTask = newTask;
    }

    @Override
    public final void run() {
        boolean finishCurrent = this.finishCurrent;
        boolean newTask = this.newTask;
        Class<LoginIncognitoActivity> cls = LoginIncognitoActivity.class;
        TwitterShareHelper.startActivityWithExtras(context, finishCurrent, newTask, cls);
    }
}
