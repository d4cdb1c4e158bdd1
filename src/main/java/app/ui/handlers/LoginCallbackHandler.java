/*
 * Implements two unrelated callbacks, and target means something different in each. onDone runs
 * after the permission step: it checks storage, prepares the download manager and continues the
 * download at once, unless the device is on mobile data and mobile data downloads are turned off,
 * in which case it asks first through a dialog on the top activity. onCookies serves the incognito
 * login page: it stores the cookie string on the activity, rebuilds its AgentWeb and calls
 * CookieUtils.clearCookiesAndNotify for the login URL. Either the real cookie goes with a
 * MultiCallbackListener, or an empty string goes with a MultiDismissListener; both of those reload
 * the login URL in onComplete.
 */
package app.ui.handlers;

import android.webkit.WebView;

import com.android.model.DownloadModel;
import com.just.agentweb.AgentWeb;

import app.cookie.FilterListener;
import callbacks.DoneCallback;
import androidx.appcompat.app.AppCompatActivity;
import app.util.ResourceHelper;
import app.download.DownloadManager;
import app.download.permission.DismissClickListener;
import app.download.permission.PermissionDownloadActivity;
import app.download.ui.SelectVideoClickListener;
import app.download3.DownloadHelper;
import app.download3.LoginUserManager;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;
import app.ui.MessageDialog;
import app.util.CookieUtils;
import app.util.IntentHelper;
import app.web.util.LinkOpenType;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts a pending download once permission is granted, and applies the cookies
 * read by the incognito login page.
 */
public final class LoginCallbackHandler implements DoneCallback, FilterListener {

    /** The screen that created this handler. */
    public final PermissionDownloadActivity presenter;
    /** A DownloadModel or a WebView, depending on the callback used. */
    public final Object target;

    public LoginCallbackHandler(PermissionDownloadActivity presenter, Object target) {
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public void onDone() {
        int noneState = PermissionDownloadActivity.REQUEST_NONE;
        presenter.getClass();
        DownloadManager manager = DownloadManager.DownloadManagerHolder.INSTANCE;
        // When storage is not available nothing happens at all: no download and no message.
        if (DownloadHelper.checkStorageAvailable()) {
            manager.prepare();
            boolean mobileData = ConnectivityChecker.isMobileData();
            DownloadModel download = (DownloadModel) target;
            // Off mobile data the download continues at once; an IllegalStateException there is
            // printed and the call ends without reaching the mobile data check.
            if (!mobileData) {
                try {
                    manager.continueDownload(download, false);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The preference defaults to true, so a user who never changed it downloads over
            // mobile data without being asked.
            if (PreferenceHelper.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true)) {
                manager.continueDownload(download, false);
                return;
            }
            // Downloads over mobile data are turned off: ask before starting.
            ResourceHelper resources = ResourceHelper.Holder.INSTANCE;
            AppCompatActivity activity = ResourceHelper.getTopActivity();
            // If the top activity is gone, the prompt is skipped and the download is not started.
            if (IntentHelper.isActivityAlive(activity)) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(2131755294);
                LinkOpenType openType = LinkOpenType.INTERNAL;
                dialog.setHtmlWithLinkType(resources.getString(2131755230), openType);
                // The positive button hands manager, download and dialog to
                // SelectVideoClickListener with kind 2; the negative button hands the dialog to
                // DismissClickListener.
                dialog.setPositiveButton(2131755128, new SelectVideoClickListener(manager, download, dialog, 2));
                dialog.setNegativeButton(android.R.string.cancel, new DismissClickListener(dialog, 1));
                dialog.show();
                return;
            }
        }
    }

    @Override
    public void onCookies(ConcurrentHashMap cookies) {
        LoginIncognitoActivity self = (LoginIncognitoActivity) presenter;
        WebView webView = (WebView) target;
        int idleState = LoginIncognitoActivity.STATE_IDLE;
        self.getClass();
        Object cookie = cookies.get("cookie");
        self.cookie = (String) cookie;
        // Either a cookie map that does not count as logged in or a blank cookie string takes the
        // reset path.
        if (!LoginUserManager.isLoggedIn(cookies) || ValueProvider.isBlank(self.cookie)) {
            Object userAgent = self.userAgent;
            // The reset path keeps the activity's own user agent, while the logged-in path below
            // uses the User-Agent entry from the cookie map instead.
            AgentWeb agentWeb = self.createAgentWeb(webView, (String) userAgent);
            self.agentWeb = agentWeb;
            CookieUtils.clearCookiesAndNotify("login_incognito", self.loginUrl, "", new MultiDismissListener(self));
            return;
        }
        self.agentWeb = self.createAgentWeb(webView, (String) cookies.get("User-Agent"));
        CookieUtils.clearCookiesAndNotify("login_incognito", self.loginUrl, self.cookie, new MultiCallbackListener(self));
    }

}
