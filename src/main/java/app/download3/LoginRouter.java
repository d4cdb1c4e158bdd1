/*
 * Opens a login screen straight from a given model's processName, always passing true for the
 * new-task argument along with the stored finishCurrent. Unlike LoginRouteTask, it queries no
 * database and calls TwitterShareHelper directly instead of posting a launcher. A null model or an
 * unknown name falls to LoginIncognitoActivity.
 */
package app.download3;

import app.measurement.ValueProvider;

import android.content.Context;

import com.android.model.LoginUserModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;

/**
 * 登录路由器
 * 作用：根据 LoginUserModel 的 processName 启动相应的登录 Activity (LoginActivity, LoginSecondActivity, LoginIncognitoActivity)。
 */
public final class LoginRouter {

    public final boolean finishCurrent;
    public final Context context;

    public LoginRouter(Context context, boolean finishCurrent) {
        this.context = context;
        this.finishCurrent = finishCurrent;
    }

    /**
     * 根据给定的 LoginUserModel 中的 processName 路由并启动目标 Activity。
     * model 为 null 或进程名未匹配时启动 LoginIncognitoActivity。
     *
     * @param model 登录用户数据模型。
     */
    public final void route(LoginUserModel model) {
        Context context = this.context;
        boolean finishCurrent = this.finishCurrent;

        if (model != null) {
            String processName = model.getProcessName();
            // A blank name goes to TwitterShareHelper.startLogin instead of a fixed activity
            // class, with true as its last argument.
            if (ValueProvider.isBlank(processName)) {
                TwitterShareHelper.startLogin(context, finishCurrent, true);
                return;
            }
            if (processName.equals("main")) {
                TwitterShareHelper.startActivityWithExtras(context, finishCurrent, true, LoginActivity.class);
                return;
            }
            if (processName.equals("login_second")) {
                TwitterShareHelper.startActivityWithExtras(context, finishCurrent, true, LoginSecondActivity.class);
                return;
            }
        }
        // Reached for a null model, or for any non-blank name other than main and login_second.
        TwitterShareHelper.startActivityWithExtras(context, finishCurrent, true, LoginIncognitoActivity.class);
    }
}
