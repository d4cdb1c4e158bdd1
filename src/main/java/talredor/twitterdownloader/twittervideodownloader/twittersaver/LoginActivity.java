/*
 * Lets the user sign in to the site in an AgentWeb-managed WebView and hands the resulting session
 * to the app. The web view client records the latest request headers and sets cookies on
 * navigation. The chrome client tracks the current URL; once a page reaches 95% progress, it
 * schedules LoginCheckRunnable one second later. That runnable either clears cookies for a stale
 * login flow or injects a script on the home timeline. The page can report back through
 * showSource, which runs InitialStateTask on the app executor; success ends the activity with
 * result code 60. The clients and the runnable hold the activity weakly and check that it is alive
 * before using it.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.download.permission.BaseMainActivity;
import app.download3.LoginUserManager;
import app.download3.LoginWebBridge;
import app.download3.InitialStateTask;
import app.measurement.ValueProvider;
import app.ui.handlers.ActionCallback;
import app.ui.handlers.CallbackHandler;
import app.ui.handlers.DialogClickListener2;
import app.ui.handlers.ListenerCallback;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.MultiActionListener;
import app.ui3.SingleActionDialog;
import app.util.CookieUtils;
import app.util.IntentHelper;
import app.web.util.WebContentUtils;

import app.config.AppConfig;
import events.DownloadEventReporter;
import app.executor.AppExecutors;
import session.SessionManager;
import login.LoginCallback;
import common.ToastUtils;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.android.model.LoginUserModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseMainActivity {

    public static final int DEFAULT_FLAG;
    /**
     * Read from the launching intent. It decides whether ads are skipped and is carried over when
     * the activity relaunches.
     */
    public boolean checkContent;
    public Toolbar toolbar;
    /**
     * Last URL reported by the chrome client, or empty when that URL is blank; the check runnable
     * and sendCheckRequest read it.
     */
    public String currentUrl;
    public String refererUrl;
    public String homeUrl;
    /**
     * Starts as the session manager's agent and is replaced by the WebView's own agent in
     * initPages. It is passed to the web settings and to InitialStateTask.
     */
    public volatile String userAgent;
    public AgentWeb agentWeb;
    public RelativeLayout webContainer;

    /**
     * Headers of the most recent intercepted site request, as JSON. It is written on the WebView's
     * request thread and read in showSource, hence volatile.
     */
    public volatile String requestHeadersJson;
    /**
     * Once true, the back key no longer opens the exit dialog; a successful login also sets it.
     */
    public volatile boolean dialogShown;
    /**
     * Once true, showSource ignores further reports.
     */
    public volatile boolean loginSuccess;

    /**
     * Created in the constructor, so it posts to the thread that built the activity. It runs the
     * delayed page check, and every path that ends the flow removes pending checks from it.
     */
    public final LoginHandler handler;
    public final LoginCheckRunnable checkRunnable;
    /**
     * The login slot the stored account belongs to; LoginSecondActivity and
     * LoginIncognitoActivity set their own.
     */
    public String processName = "main";

    static {
        DEFAULT_FLAG = 0;
    }

    public LoginActivity() {
        this.userAgent = SessionManager.SessionManagerHolder.instance.getUserAgent();
        this.dialogShown = false;
        this.loginSuccess = false;

        LoginHandler loginHandler = new LoginHandler();
        new WeakReference<>(this);
        this.handler = loginHandler;

        this.checkRunnable = new LoginCheckRunnable(this);
        this.homeUrl = "https://x.com/";
        this.currentUrl = "";
    }

    /**
     * Query and fragment are dropped before matching, keeping only scheme, host and path, so a
     * home URL with extra parameters still matches. The script comes from LoginWebBridge for that
     * URL and runs through a javascript: load.
     */
    public static void injectSourceScript(LoginActivity activity, WebView webView, String url) {
        Uri parse = Uri.parse(url);
        if (parse != null) {
            url = parse.getScheme() + "://" + parse.getHost() + parse.getPath();
        }
        // Only on the home timeline, and only when the cookie check passes
        if ((url.equals("https://twitter.com/home") || url.equals("https://x.com/home")
                || url.equals("https://twitter.com/home/") || url.equals("https://x.com/home/"))
                && LoginUserManager.hasAuthToken(CookieUtils.getCookiesJson(url))) {
            webView.loadUrl("javascript:" + LoginWebBridge.buildSourceScript(url));
        }
    }

    /**
     * After all cookies were cleared on a redirect-loop error: the current page is loaded again.
     */
    public static void sendCheckRequest(LoginActivity activity) {
        activity.loadPage(ValueProvider.isBlank(activity.currentUrl) ? activity.homeUrl : activity.currentUrl);
    }

    /**
     * After the cookies of a stale login flow were cleared: the home page is loaded again.
     */
    public static void loadLoginPage(LoginActivity activity) {
        activity.loadPage(activity.homeUrl);
    }

    /**
     * Relaunches with cookie sync off, so initPages takes the branch that builds the web view
     * directly; the checkContent flag is kept.
     */
    public static void relaunchWithoutSync(LoginActivity activity) {
        HashMap map = new HashMap();
        map.put("SEND_IS_SYNC_COOKIE", Boolean.FALSE);
        map.put("SEND_IS_CHECK_CONTENT", activity.checkContent);
        activity.relaunch(map);
    }

    @Override
    public final void initViews() {
        this.checkContent = getIntent().getBooleanExtra("SEND_IS_CHECK_CONTENT", false);

        if (!this.checkContent) {
            setSkipAdsOff();
        } else {
            setSkipAdsOn();
        }
        this.toolbar = findViewById(R.id.toolbar);
        this.webContainer = findViewById(R.id.container);
        this.toolbar.inflateMenu(2131558403);
        this.loginSuccess = false;
    }


    /**
     * Enables cookies, including third-party ones for this WebView, then builds the AgentWeb
     * inside webContainer at full width and height (-1 is match parent). The activity is exposed
     * to page scripts as local_obj, which is how showSource can be called. Returns null when the
     * builder gives no ready instance, and loadPage then does nothing.
     */
    public final AgentWeb createAgentWeb2(WebView webView, String str) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        AgentWeb.CommonBuilder createAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(webView)
                .addJavascriptInterface("local_obj", this);

        // Both clients get only a weak reference, so a WebView that outlives the activity does not
        // keep it in memory.
        LoginChromeClient webChromeClient = new LoginChromeClient();
        webChromeClient.activityRef = new WeakReference<>(this);

        AgentWeb.CommonBuilder webChromeClient2 = createAgentWeb.setWebChromeClient(webChromeClient);

        LoginWebViewClient webViewClient = new LoginWebViewClient();
        webViewClient.activityRef = new WeakReference<>(this);

        AgentWeb.PreAgentWeb preAgentWeb = webChromeClient2.setWebViewClient(webViewClient)
                .setAgentWebWebSettings(new LoginWebSettings(str))
                .createAgentWeb()
                .ready();

        if (preAgentWeb != null) {
            return preAgentWeb.get();
        }
        return null;
    }

    @Override
    public final int getLayoutId() {
        return 2131492909;
    }

    @JavascriptInterface
    public void showSource(String str, String str2) {
        // Reports that arrive after a successful login are dropped.
        if (this.loginSuccess) {
            return;
        }

        LoginWebBridge bridge = LoginWebBridge.Holder.instance;
        // The headers and agent are read now, on the JavaScript bridge thread, and handed to the
        // task as they are at this moment.
        String headersJson = this.requestHeadersJson;
        String agent = this.userAgent;
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onSuccess(LoginUserModel user) {
                try {
                    // Only a live activity is updated. The pending check is cancelled, and both
                    // flags are set so later reports and the back-key dialog are skipped. Event
                    // 400 reports the user, and result 60 goes back to the caller.
                    if (IntentHelper.isActivityAlive(LoginActivity.this)) {
                        if (LoginActivity.this.handler != null) {
                            LoginActivity.this.handler.removeCallbacks(LoginActivity.this.checkRunnable);
                        }
                        LoginActivity.this.loginSuccess = true;
                        LoginActivity.this.dialogShown = true;

                        DownloadEventReporter.DownloadEventReporterHolder.instance.onEvent(400, user);

                        LoginActivity.this.setResult(60);
                        LoginActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                try {
                    if (LoginActivity.this.handler != null) {
                        LoginActivity.this.handler.removeCallbacks(LoginActivity.this.checkRunnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        AppExecutors.AppExecutorsHolder.instance.execute(
                new InitialStateTask(bridge, str, headersJson, processName, str2, agent, callback));
    }

    public static final class LoginWebViewClient extends WebViewClient {
        public WeakReference<LoginActivity> activityRef;

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();

            // Requests to auth URLs get an empty text/plain body instead of reaching the network.
            if (WebContentUtils.isAuthUrl(url)) {
                return new WebResourceResponse("text/plain", "utf-8",
                        new ByteArrayInputStream("".getBytes()));
            }

            // For site requests, the headers of the latest one are kept as JSON, with "{}" when
            // the map is null, for showSource to pass on.
            if (WebContentUtils.isTwitterUrl(url)) {
                LoginActivity activity = this.activityRef.get();
                if (IntentHelper.isActivityAlive(activity)) {
                    Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                    activity.requestHeadersJson = (requestHeaders == null) ? "{}" : new JSONObject(requestHeaders).toString();
                }
            }

            WebContentUtils.removeRequestedWithHeader(webResourceRequest);
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();

            // Returning true cancels navigation to auth URLs.
            if (WebContentUtils.isAuthUrl(url)) {
                return true;
            }

            // Cookies for site URLs are set together with the stored referer before the default
            // loading continues.
            if (WebContentUtils.isTwitterUrl(url)) {
                LoginActivity activity = this.activityRef.get();
                if (IntentHelper.isActivityAlive(activity)) {
                    CookieUtils.setCookies(url, activity.refererUrl);
                }
            }

            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // -9 and -15 are WebViewClient.ERROR_REDIRECT_LOOP and ERROR_TOO_MANY_REQUESTS. For
            // these, all cookies are cleared and the default error handling is skipped; other
            // errors, or an activity that is gone, fall through.
            if (webResourceError.getErrorCode() == -9 || webResourceError.getErrorCode() == -15) {
                LoginActivity activity = this.activityRef.get();
                if (IntentHelper.isActivityAlive(activity)) {
                    CookieUtils.clearAllCookies(new ListenerCallback(0, activity));
                    return;
                }
            }
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    public static final class LoginHandler extends Handler {
    }

    public static final class LoginCheckRunnable implements Runnable {
        public final WeakReference<LoginActivity> activityRef;

        public LoginCheckRunnable(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void run() {
            // A current URL inside the login flow with a redirect target counts as a stale flow,
            // so its cookies are cleared and nothing is injected. Otherwise the check runs against
            // the WebView's live URL. Exceptions are printed so a failed check does not crash the
            // handler's thread.
            LoginActivity activity = this.activityRef.get();
            if (IntentHelper.isActivityAlive(activity)) {
                try {
                    if (activity.currentUrl.contains("https://x.com/i/flow/login?redirect_after_login")) {
                        CookieUtils.clearAllCookies(new MultiActionListener(0, activity));
                        return;
                    }

                    AgentWeb web = activity.agentWeb;
                    if (web != null) {
                        WebView webView = web.getWebCreator().getWebView();
                        if (webView != null) {
                            LoginActivity.injectSourceScript(activity, webView, webView.getUrl());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final class LoginChromeClient extends WebChromeClient {
        public WeakReference<LoginActivity> activityRef;

        @Override
        public final void onProgressChanged(WebView webView, int i2) {
            super.onProgressChanged(webView, i2);

            String url = webView.getUrl();
            boolean blank = ValueProvider.isBlank(url);

            if (blank) {
                url = "";
            }

            LoginActivity activity = this.activityRef.get();
            if (IntentHelper.isActivityAlive(activity)) {
                // Title and subtitle are refreshed on every progress tick, and the title is kept
                // when the page has none.
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    activity.toolbar.setTitle(title);
                }

                activity.currentUrl = url;
                activity.toolbar.setSubtitle(url);

                // Re-check the page shortly after it has nearly finished loading
                if (i2 >= 95) {
                    // Removing first leaves only one pending check. For example, ticks at 95 and
                    // then at 100 some 200 ms later produce a single run about one second after
                    // the last tick.
                    activity.handler.removeCallbacks(activity.checkRunnable);
                    activity.handler.postDelayed(activity.checkRunnable, 1000L);
                }
            }
        }
    }

    /**
     * Loads through AgentWeb with the app-wide extra headers. Before agentWeb exists, or when it
     * has no loader, the call is dropped.
     */
    public final void loadPage(String str) {
        if (this.agentWeb != null) {
            IUrlLoader urlLoader = this.agentWeb.getUrlLoader();
            if (urlLoader != null) {
                urlLoader.loadUrl(str, AppConfig.AppConfigHolder.instance.getHeaders());
            }

        }
    }

    @Override
    public final void setListeners() {
        this.toolbar.setNavigationOnClickListener(new DialogClickListener2(this, 0));
        this.toolbar.setOnMenuItemClickListener(new CallbackHandler(0, this));
    }

    @Override
    public final void onDestroy() {
        // The pending check is removed as well, so nothing stays queued for a destroyed activity.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.checkRunnable);
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i2, KeyEvent keyEvent) {
        // AgentWeb gets the key first, for example for back navigation inside the page. An
        // unconsumed key opens the exit dialog once and is consumed. After that, or when there is
        // no AgentWeb, keys go to the default handling.
        try {
            if (this.agentWeb != null) {
                if (this.agentWeb.handleKeyEvent(i2, keyEvent)) {
                    return true;
                }

                if (!this.dialogShown) {
                    if (IntentHelper.isActivityAlive(this)) {
                        this.dialogShown = true;
                        new SingleActionDialog(this).show();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(i2, keyEvent);
    }

    @Override
    public final void onPause() {
        // The WebView lifecycle is forwarded before the activity's own handling; onResume does the
        // same.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }


    @Override
    public final void initPages(Bundle savedInstanceState) {
        // The sync flag from the intent selects one of the two setup branches below.
        boolean booleanExtra = getIntent().getBooleanExtra("SEND_IS_SYNC_COOKIE", false);

        WebView webView = null;
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the WebView constructor threw, setup stops after a toast. agentWeb stays null, so
        // loadPage and the lifecycle forwards do nothing.
        if (webView == null) {
            ToastUtils.showToast("Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
            return;
        }

        String url = "https://x.com/";
        this.homeUrl = url;

        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // The WebView's own agent replaces the session manager's default, and the settings
                // and InitialStateTask both use it.
                this.userAgent = webView.getSettings().getUserAgentString();
            } else {
                this.userAgent = webView.getSettings().getUserAgentString();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.toolbar.setTitle(url);

        // The sync branch delivers the stored cookie map to a callback holding the new WebView.
        // The other branch builds the AgentWeb now, then clears this slot's cookies for the home
        // URL before its callback continues.
        if (booleanExtra) {
            LoginUserManager.LoginUserManagerHolder.instance.deliverCookieMap(new ActionCallback(this, webView));
        } else {
            this.agentWeb = createAgentWeb2(webView, this.userAgent);
            CookieUtils.clearCookiesAndNotify(processName, this.homeUrl, "", new MultiActionCallback(0, this));
        }
    }
}
