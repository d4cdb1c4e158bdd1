package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

/**
 * The third sign-in slot, used when "main" and "login_second" are both taken: the login screen of
 * LoginActivity in its own process, whose cookies are cleared on every start
 * (processName "login_incognito", see CookieUtils.clearCookiesAndNotify). The other members are
 * the names the shared handlers use for this screen.
 */
public class LoginIncognitoActivity extends LoginActivity {

    public static final int STATE_IDLE = 0;
    public String loginUrl;
    public volatile String cookie;
    public volatile boolean dialogShowing;

    public LoginIncognitoActivity() {
        this.processName = "login_incognito";
        this.loginUrl = this.homeUrl;
    }

    public final AgentWeb createAgentWeb(WebView webView, String userAgent) {
        return createAgentWeb2(webView, userAgent);
    }

    public final void loadUrl(String url) {
        loadPage(url);
    }

    /**
     * After the cookies were cleared on an error: the current page is loaded again.
     */
    public static void handleCallback(LoginIncognitoActivity activity) {
        LoginActivity.sendCheckRequest(activity);
    }

    /**
     * After the cookies of a stale login flow were cleared: the login page is loaded again.
     */
    public static void handleLoginResult(LoginIncognitoActivity activity) {
        activity.loadUrl(activity.loginUrl);
    }
}
