/*
 * Serves two callback roles through one pair of untyped fields, so what target and webView hold
 * depends on the method called. For cookies, target is a LoginSecondActivity and webView a
 * WebView. For a download result, target is a LinkHandler and webView a URL string.
 */
package app.ui.handlers;

import android.webkit.WebView;

import app.callback.DownloadResultCallback;
import app.download3.LoginUserManager;
import app.link.LinkHandler;
import app.cookie.FilterListener;
import app.measurement.ValueProvider;
import app.util.CookieUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;

import java.util.concurrent.ConcurrentHashMap;

public final class LoginCookieCallback implements FilterListener, DownloadResultCallback {
    public final Object target;
    public final Object webView;

    public LoginCookieCallback(Object target, Object webView) {
        this.target = target;
        this.webView = webView;
    }

    @Override
    public void onCookies(ConcurrentHashMap cookies) {
        LoginSecondActivity activity = (LoginSecondActivity) this.target;
        WebView webView = (WebView) this.webView;
        int i = LoginSecondActivity.STATE_IDLE;
        activity.getClass();
        activity.cookie = (String) cookies.get("cookie");
        // A logged-in map with a non-blank cookie keeps its cookie and user agent, followed by
        // ResultDispatcher kind 0. Otherwise the default agent and an empty cookie go through,
        // with CallbackHandler kind 1 as the follow-up.
        if (LoginUserManager.isLoggedIn(cookies) && !ValueProvider.isBlank(activity.cookie)) {
            activity.webSetup = activity.configureWebView(webView, (String) cookies.get("User-Agent"));
            CookieUtils.clearCookiesAndNotify("login_second", activity.targetUrl, activity.cookie, new ResultDispatcher(0, activity));
        } else {
            activity.webSetup = activity.configureWebView(webView, activity.defaultUserAgent);
            CookieUtils.clearCookiesAndNotify("login_second", activity.targetUrl, "", new CallbackHandler(1, activity));
        }
    }

    @Override
    public void onResult(boolean z) {
        LinkHandler handler = (LinkHandler) this.target;
        // Only a true result hands the stored URL on, with false as the second argument; false
        // does nothing further.
        if (z) {
            handler.handleUrl((String) this.webView, false);
        } else {
            handler.getClass();
        }
    }
}
