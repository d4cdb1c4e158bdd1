/*
 * Runs one of three jobs chosen by type, and the argument must match that job or the cast throws
 * ClassCastException. Type 0 takes a TaskContext: it loads recent users and finished downloads
 * through LitePal, attaches each download's user and items, and splits the downloads into a top
 * row and the rest. It then posts a RecentListUpdater with these lists 50 ms later. Type 1 takes
 * an Activity and recreates it, using a reflective relaunch on API 26 and 27. Any other type takes
 * a String and shows it as a short toast.
 */
package app.download.loader;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import compat.ActivityRecreateHelper;
import compat.SetRecreatingTokenTask;
import compat.UnregisterCallbacksTask;

import app.util.ResourceHelper;
import common.ToastUtils;

import app.download3.TwitterShareHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object argument;

    public TaskRunner(int type, Object argument) {
        this.type = type;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        switch (this.type) {
            case 0:
                TaskContext taskContext = (TaskContext) argument;
                // Locking on the context makes loads that share one TaskContext run one after
                // another.
                synchronized (taskContext) {
                    FluentQuery userQuery = LitePal.where("isDelete is not 1");
                    // The page size stays 4 if the tablet check throws.
                    int userPageSize = 4;
                    try {
                        if (TwitterShareHelper.isTabletLayout()) {
                            userPageSize = 6;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Fetches up to five pages of users, newest first: 20 on phones and 30 on
                    // tablets.
                    List users = userQuery.limit(userPageSize * 5).offset(0).order("addTime desc").find(DownloadUserModel.class);
                    FluentQuery downloadQuery = LitePal.where("isDownloadFinish=1");
                    int downloadPageSize = 4;
                    try {
                        if (TwitterShareHelper.isTabletLayout()) {
                            downloadPageSize = 8;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The limit is two pages plus one top row; for example, a page size of 4 and a
                    // span count of 3 fetch up to 11 downloads.
                    List downloads = downloadQuery.limit(downloadPageSize * 2 + TwitterShareHelper.getSpanCount()).offset(0).order("addTime desc").find(DownloadModel.class);
                    ArrayList topDownloads = new ArrayList();
                    if (downloads != null && downloads.size() > 0) {
                        Iterator it = downloads.iterator();
                        while (it.hasNext()) {
                            DownloadModel downloadModel = (DownloadModel) it.next();
                            // Each download costs two more queries, one for its user by author id
                            // and one for its items by download id, with the ids turned into
                            // strings for the placeholders.
                            DownloadUserModel downloadUserModel = (DownloadUserModel) LitePal.where("autherId=?", "" + downloadModel.getAutherId()).findFirst(DownloadUserModel.class);
                            List items = LitePal.where("downloadId=?", "" + downloadModel.getDownloadId()).find(DownloadItemModel.class);
                            downloadModel.setDownloadUser(downloadUserModel);
                            downloadModel.setDownloadItemModels(items);
                        }
                        // The first spanCount downloads go to the top row; the rest stay in downloads
                        int spanCount = TwitterShareHelper.getSpanCount();
                        if (downloads.size() >= spanCount) {
                            for (int index = 0; index < spanCount; index++) {
                                // Always taking index 0 keeps the top row newest first; for
                                // example, 11 downloads with span 3 leave 3 in the top row and 8
                                // in downloads.
                                topDownloads.add((DownloadModel) downloads.get(0));
                                downloads.remove(0);
                            }
                        } else {
                            topDownloads.addAll(downloads);
                            downloads.clear();
                        }
                    }
                    // Posting from inside the lock hands the lists to RecentListUpdater, which
                    // builds the UI on the handler after 50 ms.
                    ResourceHelper.AppContextHolder.resources.postDelayed(new RecentListUpdater(taskContext, topDownloads, users, downloads), 50L);
                }
                return;
            case 1:
                Activity activity = (Activity) argument;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                Class<?> activityThreadClass = ActivityRecreateHelper.activityThreadClass;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // On API 26 and 27 the activity is relaunched through reflection
                boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = ActivityRecreateHelper.requestRelaunchMethod;
                // The reflective path needs at least one performStop method, plus the relaunch
                // method on API 26 and 27; otherwise it falls through to the plain recreate at the
                // end.
                if ((!needsRelaunch || relaunchMethod != null)
                        && (ActivityRecreateHelper.performStop2Method != null || ActivityRecreateHelper.performStop3Method != null)) {
                    try {
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        // Without a token or main-thread object from reflection, the code falls
                        // back to a plain recreate.
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                        if (mainThread == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        // The lifecycle callbacks are registered before the relaunch, and the
                        // token is handed to them through a task posted to the main handler, so
                        // they can observe the activity being recreated.
                        ActivityRecreateHelper.LifecycleCheckCallbacks callbacks = new ActivityRecreateHelper.LifecycleCheckCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler mainHandler = ActivityRecreateHelper.mainHandler;
                        mainHandler.post(new SetRecreatingTokenTask(callbacks, token));
                        try {
                            if (needsRelaunch) {
                                relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            // The finally block queues removal of the callbacks even when the
                            // invoke throws, and the catch below then recreates normally.
                            mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                        }
                        return;
                    } catch (Throwable ignored) {
                        activity.recreate();
                        return;
                    }
                }
                activity.recreate();
                return;
            default:
                String message = (String) argument;
                try {
                    Toast toast = ToastUtils.makeToast(message);
                    // If no toast can be made, nothing is shown.
                    if (toast != null) {
                        // 0 is Toast.LENGTH_SHORT.
                        toast.setDuration(0);
                        toast.setText(message);
                        toast.show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
