package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

import session.SessionManager;

/**
 * The second sign-in slot ("login_second"): the login screen of LoginActivity, run in its own
 * process (so its WebView keeps its own cookies) and storing the account under processName
 * "login_second". The other members are the names the shared handlers use for this screen.
 */
public class LoginSecondActivity extends LoginActivity {

    public static final int STATE_IDLE = 0;
    /**
     * The page loaded once the stored cookies are set.
     */
    public String targetUrl;
    public String defaultUserAgent;
    public volatile String cookie;
    public AgentWeb webSetup;

    public LoginSecondActivity() {
        this.processName = "login_second";
        this.targetUrl = this.homeUrl;
        this.defaultUserAgent = SessionManager.SessionManagerHolder.instance.getUserAgent();
    }

    /**
     * Builds the WebView of the screen with that User-Agent.
     */
    public final AgentWeb configureWebView(WebView webView, String userAgent) {
        this.agentWeb = createAgentWeb2(webView, userAgent);
        return this.agentWeb;
    }

    public final void loadTarget(String url) {
        loadPage(url);
    }

    public final void loadUrl(String url) {
        loadPage(url);
    }

    public static void sendCheckRequest(LoginSecondActivity activity) {
        LoginActivity.sendCheckRequest(activity);
    }
}
