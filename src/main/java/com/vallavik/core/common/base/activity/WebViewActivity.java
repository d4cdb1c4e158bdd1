/*
 * Opens the URL passed in the "SEND_URL" extra inside a WebView hosted by AgentWeb in
 * webContainer, with the toolbar showing the page title and URL. initData dereferences toolbar and
 * webContainer, so initViews must have bound them first. If no WebView can be built, the URL goes
 * to IntentHelper.openUrlInTab and agentWeb stays null. ActivityWebViewClient holds the activity
 * only weakly: it updates the toolbar when a page finishes and keeps some URLs out of the WebView.
 * Key presses go to AgentWeb first and then to the normal activity handling.
 */
package com.vallavik.core.common.base.activity;

import base.BaseActivity;

import app.tasks2.ClickDispatcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.ui.handlers.HelpClickHandler;
import app.util.IntentHelper;
import app.config.AppConfig;
import common.ToastUtils;
import app.web.util.WebContentUtils;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.just.agentweb.WebViewClient;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.lang.ref.WeakReference;

public class WebViewActivity extends BaseActivity {
    public Toolbar toolbar;
    public View placeholderView;
    public AgentWeb agentWeb;
    /**
     * Null when the intent has no "SEND_URL" extra; the same value becomes the first toolbar title
     * and the URL that is loaded.
     */
    public String targetUrl;
    public RelativeLayout webContainer;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.view_webview_root;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        targetUrl = getIntent().getStringExtra("SEND_URL");
        WebView webView = null;
        // Building the WebView is wrapped so that any failure leaves webView null and takes the
        // fallback below, not a crash.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView == null) {
            ToastUtils.show(
                    "Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
            // Returns before AgentWeb is built, so agentWeb stays null; onKeyDown copes by
            // catching the resulting exception.
            IntentHelper.openUrlInTab(this, targetUrl);
            return;
        }
        // The menu is added only when the extra is true; a missing extra counts as false.
        if (getIntent().getBooleanExtra("SEND_WEBVIEW_ACTIVITY_IS_SHOW_MENU", false)) {
            toolbar.inflateMenu(R.menu.webview_activity_menu);
        }
        toolbar.setTitle(targetUrl);
        ActivityWebViewClient client = new ActivityWebViewClient();
        // Only a weak reference is kept, so the client's callbacks can find the activity gone and
        // must check it before touching its toolbar.
        client.activityRef = new WeakReference<>(this);
        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // webContainer.
        agentWeb = AgentWeb
                .with(this).setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator().setWebView(webView).setAgentWebWebSettings(new WebViewSettings())
                .setWebViewClient(client).createAgentWeb().ready().get();
        if (agentWeb != null) {
            final IUrlLoader urlLoader = agentWeb.getUrlLoader();
            if (urlLoader != null) {
                // Headers from the AppConfig singleton go with the first request; nothing loads if
                // AgentWeb or its loader is null.
                urlLoader.loadUrl(targetUrl, AppConfig.AppConfigHolder.instance.getHeaders());
            }
        }
    }

    @Override
    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new HelpClickHandler(this, 4));
        toolbar.setOnMenuItemClickListener(new ClickDispatcher(6, this));
    }

    @Override
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        placeholderView = findViewById(R.id.placeholderView);
        webContainer = findViewById(R.id.webContainer);
    }

    public static final class ActivityWebViewClient extends WebViewClient {

        public WeakReference<WebViewActivity> activityRef;

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            // May be null once the activity has been collected; isActivityAlive decides whether
            // the toolbar is touched.
            final WebViewActivity activity = activityRef.get();
            if (IntentHelper.isActivityAlive(activity)) {
                // The subtitle shows the WebView's current URL, not the finished one
                final String currentUrl = view.getUrl();
                String currentTitle = view.getTitle();
                // An empty title keeps the previous one, which at first is the URL set in
                // initData.
                if (!TextUtils.isEmpty(currentTitle)) {
                    activity.toolbar.setTitle(currentTitle);
                }
                activity.toolbar.setSubtitle(currentUrl);
            }
            // The base callback runs whether or not the toolbar was updated.
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebViewActivity activity = activityRef.get();
            if (IntentHelper.isActivityAlive(activity)) {
                final String url = request.getUrl().toString();
                // Returning true cancels the navigation, so matching URLs never load in this
                // WebView and nothing else is opened.
                if (WebContentUtils.isAuthUrl(url)) {
                    return true;
                }
                if (url.contains(".apk")) {
                    IntentHelper.openUrlInTab(activity, url);
                    return true;
                }
            }
            // Reached when the activity is gone or the URL matched neither rule; the library then
            // decides.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // True means AgentWeb consumed the key. If agentWeb is null, the exception is caught
            // and the key goes to the activity.
            final boolean keyEvent = agentWeb.handleKeyEvent(keyCode, event);
            if (keyEvent) {
                return keyEvent;
            }
        } catch (Exception e) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
