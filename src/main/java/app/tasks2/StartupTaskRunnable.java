/*
 * Background work for a BaseActivity, chosen by kind. Kind 0 builds the path list from the
 * picker's start to current path and posts it for the adapter. Kind 1 restores a saved login user
 * and then posts a follow-up task. Any other kind continues startup on StartupActivity.
 */
package app.tasks2;

import base.BaseActivity;
import app.download3.LoginUserManager;
import app.util.ResourceHelper;
import util.DisplayUtils;
import events.DownloadEventReporter;
import app.ui.handlers.DeferredTask;

import com.android.model.LoginUserModel;
import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import java.util.ArrayList;

import org.litepal.LitePal;

public final class StartupTaskRunnable implements Runnable {

    public final int kind;
    public final BaseActivity target;

    public StartupTaskRunnable(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                FilePickerActivity activity = (FilePickerActivity)target;
                ArrayList dirList = new ArrayList<>();
                // Fills dirList from startPath and currentPath, then posts it so PostRunnable kind
                // 0 sets the adapter items.
                DisplayUtils.buildPathList(activity.startPath,activity.currentPath, dirList);
                ResourceHelper.AppContextHolder.resources.post(new PostRunnable(0, activity, dirList));
                break;
            }
            case 1: {
                SettingActivity activity = (SettingActivity)target;
                // Locks on the activity so concurrent runs do not load and save the user at the
                // same time.
                synchronized(activity) {
                    // The "1=1" condition matches every row, so findFirst returns the first stored
                    // user or null if none exist.
                    LoginUserModel temp = LitePal.where("1=1").findFirst(LoginUserModel.class);
                    if (temp != null) {
                        temp.setSelected(true);
                        LoginUserManager.saveLoginUser(temp);
                        DownloadEventReporter.report(402, temp);
                    }
                    // Posted whether or not a user was found.
                    ResourceHelper.AppContextHolder.resources.post(new DeferredTask(1, activity));
                }
                break;
            }
            default: {
                StartupActivity activity = (StartupActivity)target;
                activity.checkPolicyAndProceed();
            }
        }
    }
}
