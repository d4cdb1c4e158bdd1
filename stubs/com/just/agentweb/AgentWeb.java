// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (library not served): builds and drives a real
// android.webkit.WebView through the builder chain the activities use.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView placed in a parent view with the settings, clients and JavaScript interfaces given to
 * the builder: {@code AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator()
 * .setWebView(webView)...createAgentWeb().ready().get()}. The WebView and an optional thin progress
 * bar sit in a frame added to the parent. Pages are loaded through getUrlLoader, the activity's
 * lifecycle goes to getWebLifeCycle, and handleKeyEvent makes Back go back in the page history.
 */
public final class AgentWeb {

    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final IUrlLoader urlLoader;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder b) {
        this.webView = b.webView != null ? b.webView : new WebView(b.activity);
        final WebView web = this.webView;

        IAgentWebSettings settings = b.settings;
        if (settings == null) {
            settings = new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
        }
        settings.toSetting(web);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }

        web.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        for (Map.Entry<String, Object> e : b.jsInterfaces.entrySet()) {
            web.addJavascriptInterface(e.getValue(), e.getKey());
        }

        frame = new FrameLayout(b.activity);
        frame.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.defaultIndicator) {
            indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = Math.max(1, Math.round(3 * b.activity.getResources().getDisplayMetrics().density));
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        chrome.indicator = indicator;
        web.setWebChromeClient(chrome);
        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(frame, b.layoutParams);
            } else {
                b.parent.addView(frame);
            }
        }

        urlLoader = new IUrlLoader() {
            @Override
            public void loadUrl(String url, Map<String, String> headers) {
                if (headers == null || headers.isEmpty()) {
                    web.loadUrl(url);
                } else {
                    web.loadUrl(url, headers);
                }
            }

            @Override
            public void reload() {
                web.reload();
            }
        };
        webCreator = new WebCreator() {
            @Override
            public WebView getWebView() {
                return web;
            }
        };
        webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                web.onResume();
            }

            @Override
            public void onPause() {
                web.onPause();
            }

            @Override
            public void onDestroy() {
                web.stopLoading();
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) {
                    parent.removeView(frame);
                }
                frame.removeView(web);
                web.destroy();
            }
        };
    }

    /** Starts building an AgentWeb shown in activity. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Back goes one page back when the WebView has history, and the key is then consumed (true);
     * any other key, or Back with no history, gives false.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** First step: where the WebView goes. */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    /** Second step: the progress indicator. */
    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A thin horizontal progress bar over the top of the page while it loads. */
        public CommonBuilder useDefaultIndicator() {
            builder.defaultIndicator = true;
            return builder;
        }
    }

    /** Last step: the WebView, its settings, clients and JavaScript interfaces. */
    public static final class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean defaultIndicator;
        WebView webView;
        IAgentWebSettings settings;
        android.webkit.WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        final Map<String, Object> jsInterfaces = new HashMap<>();

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The WebView to drive; without one a new WebView is made. */
        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** Adds object to the page's JavaScript as window[name]. */
        public CommonBuilder addJavascriptInterface(String name, Object object) {
            jsInterfaces.put(name, object);
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /** Builds the AgentWeb: settings applied, clients and interfaces set, view placed. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb, handed out by get once ready has been called. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            ready = true;
            return this;
        }

        /** The AgentWeb; ready must have been called first. */
        public AgentWeb get() {
            if (!ready) {
                throw new IllegalStateException("call ready() before get()");
            }
            return agentWeb;
        }
    }
}
