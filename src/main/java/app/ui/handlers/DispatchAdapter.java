/*
 * Callback adapter that implements six callback interfaces over one stored target. Each callback
 * method casts target to the type it needs, so an instance is only usable through the callback
 * that matches what it was built with. Only accept also looks at kind: 0 badges a history tab for
 * a new item, and any other value clears the login manager's cached user. The other methods
 * forward to the target, log a report enqueue result, hook a completer to a deferred value, toggle
 * a dialog tip, or reload a login page.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import app.callback.CountChangeCallback;
import app.callback.DownloadResultCallback;
import app.download3.LoginUserManager;
import app.functions.ConsumerCallback;
import app.ui3.ConfirmDialog;

import com.android.model.DownloadItemModel;
import com.android.model.LoginUserModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;

import java.io.File;

public final class DispatchAdapter implements ConsumerCallback, DownloadResultCallback, O1.b_2.a_2, CountChangeCallback, t.b_2.c_2, J2.a_2 {
    // Selects which of the accept branches this instance runs
    public final int kind;
    /**
     * Its runtime type must match whichever callback is invoked on this instance.
     */
    public final Object target;

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                DownloadItemModel itemModel = (DownloadItemModel) value;
                int defaultTab = HistoryActivity.DEFAULT_TAB;
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                historyActivity.getClass();
                // Video items badge tab 1 and all other items badge tab 2.
                if (itemModel.isVideo()) {
                    historyActivity.showTabBadge(1);
                } else {
                    historyActivity.showTabBadge(2);
                }

                return;
            }
            default: {
                LoginUserManager loginUserManager = (LoginUserManager) this.target;
                LoginUserModel loginUserModel = (LoginUserModel) value;
                // The value is cast but not read; only the cached cookies and user are cleared.
                loginUserManager.cookieMap = null;
                loginUserManager.loginUser = null;
            }
        }
    }

    @Override
    public Object b() {
        // Delegates directly to the target's a() and returns its result.
        return ((N1.d_2) this.target).a();
    }

    @Override
    public Object a(J2.i_2 task) {
        ((x3.H_2) this.target).getClass();
        boolean enqueued;
        // When task.k() holds, the report is logged as enqueued and its file deleted. A failed
        // delete is only logged, and the result is still true. Otherwise a warning carrying
        // task.g() is logged and false is returned.
        if (task.k()) {
            x3.w_2 report = (x3.w_2) task.h();
            u3.e logger = u3.e.a;
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.b("Deleted report file: " + reportFile.getPath());
            } else {
                logger.d("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public Object c(t.b_2.a_2 completer) {
        a7.H_2 deferred = (a7.H_2) this.target;
        // Registers a b0.a_2 built from the completer and the deferred through h, then returns a
        // fixed label string.
        deferred.h(new b0.a_2(completer, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public void onCountChanged(int count) {
        ConfirmDialog dialog = (ConfirmDialog) this.target;
        // Example: a count of 2 or more shows the tip, while 0 or 1 hides it as GONE. A missing
        // tip view is skipped either way.
        if (count >= 2) {
            View tipView = dialog.tipView;
            if (tipView != null) {
                tipView.setVisibility(0);
                return;
            }
        } else {
            View tipView = dialog.tipView;
            if (tipView != null) {
                tipView.setVisibility(8);
            }
        }
    }

    @Override
    public void onResult(boolean result) {
        LoginSecondActivity loginSecondActivity = (LoginSecondActivity) this.target;
        // The boolean is ignored: every result reloads the activity's current URL.
        loginSecondActivity.loadUrl(loginSecondActivity.currentUrl);
    }
}
