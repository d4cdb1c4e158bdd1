/*
 * Adapter object that serves four unrelated callback interfaces. Each callback casts owner and
 * extra to the types it expects, so an instance only works for the one callback matching its
 * constructor arguments. A filter pick reloads a history list from page one and closes the dialog.
 * execute removes a batch from an upload store, and a confirm asks for storage permission before
 * downloading a list. A cookie result decides which user agent and referer the login web view
 * gets, then clears cookies and continues through a login callback.
 */
package app.ui.handlers;

import android.webkit.WebView;

import common.ToastUtils;
import app.download.permission.PermissionDownloadActivity;
import app.download3.LoginUserManager;
import callbacks.DoneCallback;
import app.cookie.FilterListener;
import app.measurement.ValueProvider;
import app.sync.SyncGuard;
import app.ui3.ConfirmDialog2;
import app.upload.UploadCoordinator;
import app.util.CookieUtils;
import com.android.model.FilterContentModel;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionCallback implements
        FilterListener,
        SyncGuard.ResultCallback,
        DoneCallback,
        ConfirmDialog2.ConfirmListener {
    /**
     * Receiver cast differently per callback: a history fragment, an upload coordinator, a
     * permission activity or a login activity.
     */
    public final Object owner;
    /**
     * Second argument cast per callback: the filter dialog, an iterable of entries to remove, an
     * ArrayList of items, or the login WebView.
     */
    public final Object extra;

    public ActionCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onFilterSelected(FilterContentModel filterModel) {
        History_VideoFragment fragment = (History_VideoFragment) owner;
        fragment.filterModel = filterModel;
        try {
            // Resetting the page number and page model before loadPage makes the new filter apply
            // from the first page instead of adding to the old results.
            fragment.pageNumber = 1;
            fragment.pageModel = null;
            fragment.resetPaging();
            fragment.loadPage();
        } catch (Exception e) {
            // A reload failure is only shown as a toast, and the dialog is still dismissed below.
            ToastUtils.show(e.getMessage());
        }
        ((ConfirmDialog2) extra).dismiss();
    }

    @Override
    public Object execute() {
        ((UploadCoordinator) owner).store.removeAll((Iterable) extra);
        return null;
    }

    @Override
    public void onConfirm() {
        int reqCode = PermissionDownloadActivity.REQUEST_NONE;
        PermissionDownloadActivity activity = (PermissionDownloadActivity) owner;
        activity.getClass();
        // The download waits on the permission request, and DownloadActionCallback kind 1 carries
        // the same item list for when access is granted.
        activity.requestStoragePermission(
                new DownloadActionCallback(1, activity, (ArrayList) extra)
        );
    }

    @Override
    public void onCookieResult(ConcurrentHashMap cookies) {
        LoginActivity activity = (LoginActivity) owner;
        WebView webView = (WebView) extra;
        int flag = LoginActivity.DEFAULT_FLAG;
        activity.getClass();
        // The "cookie" entry is kept as the referer value; it is null when the map has no such
        // key.
        activity.refererUrl = (String) cookies.get("cookie");
        // Both checks must pass for the logged-in path. Otherwise the web view gets the activity's
        // default user agent, and cookies are cleared with an empty referer.
        if (LoginUserManager.isLoggedIn(cookies) && !ValueProvider.isBlank(activity.refererUrl)) {
            activity.agentWeb = activity.createAgentWeb2(webView, (String) cookies.get("User-Agent"));
            CookieUtils.clearCookiesAndNotify(activity.processName, activity.homeUrl, activity.refererUrl, new LoginPageCallback(0, activity));
            return;
        }
        activity.agentWeb = activity.createAgentWeb2(webView, activity.userAgent);
        CookieUtils.clearCookiesAndNotify(activity.processName, activity.homeUrl, "", new LoginExpandCallback(activity));
    }
}
