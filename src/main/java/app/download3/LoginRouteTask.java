/*
 * Picks a login screen by counting stored LoginUserModel rows. With no row whose processName is
 * main, it opens LoginActivity. With a main row but no login_second row, it opens
 * LoginSecondActivity. With both, it opens LoginIncognitoActivity. The start is always posted
 * through ResourceHelper as a launcher Runnable rather than done inline.
 */
package app.download3;

import android.content.Context;

import com.android.model.LoginUserModel;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

import app.util.ResourceHelper;

/**
 * 登录路由 Runnable，负责根据数据库中保存的登录用户数据选择启动哪个登录 Activity。
 */
public final class LoginRouteTask implements Runnable {

    public final Context context;
    public final boolean finishCurrent;
    public final boolean newTask;

    public LoginRouteTask(Context context, boolean finishCurrent, boolean newTask) {
        this.context = context;
        this.finishCurrent = finishCurrent;
        this.newTask = newTask;
    }

    @Override
    public final void run() {

        Context context = this.context;
        boolean finishCurrent = this.finishCurrent;
        boolean newTask = this.newTask;

        FluentQuery litePal = LitePal.where("processName=?", "main");

        int mainCount = litePal.count(LoginUserModel.class);
        // Returning here means login_second is never queried when the main login is missing.
        if (mainCount == 0) {
            ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
            // 'main' 登录数据不存在：启动 LoginActivity
            resources.post(new LoginActivityLauncher(context, finishCurrent, newTask));
            return;
        }

        // 检查是否存在 'login_second' 登录数据
        FluentQuery litePal2 = LitePal.where("processName=?", "login_second");

        int secondCount = litePal2.count(LoginUserModel.class);
        ResourceHelper resources;

        // Example: one main row and zero login_second rows opens the second login screen.
        if (secondCount == 0) {
            // 'login_second' 登录数据不存在：启动 LoginSecondActivity
            resources = ResourceHelper.AppContextHolder.resources;
            resources.post(new LoginSecondActivityLauncher(context, finishCurrent, newTask));

        } else {
            resources = ResourceHelper.AppContextHolder.resources;
            // 'login_second' 登录数据存在：启动 LoginIncognitoActivity
            resources.post(new LoginIncognitoActivityLauncher(context, finishCurrent, newTask));
        }
    }
}
