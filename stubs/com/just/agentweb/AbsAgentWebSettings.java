// Stand-in for AgentWeb's com.just.agentweb.AbsAgentWebSettings (library not served).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Default WebView settings: JavaScript, DOM storage, wide viewport fitted to the screen, and
 * network images. Subclasses call super.toSetting first and then change what they need; AgentWeb
 * hands itself to bindAgentWebSupport once the settings are applied.
 */
public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {

    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings = settings;
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    /** Called by AgentWeb after toSetting, with the AgentWeb that uses these settings. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
