/*
 * Keeps AgentWeb's default web settings but turns on pinch zoom and hides the on-screen zoom
 * buttons.
 */
package com.vallavik.core.common.base.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

/**
 * webviewSettings custom
 */
public final class WebViewSettings extends AbsAgentWebSettings {


    /**
     * Left empty, so this settings object keeps no reference to the AgentWeb instance.
     */
    @Override
    public final void bindAgentWebSupport(AgentWeb agentWeb) {

    }

    @Override
    public final IAgentWebSettings toSetting(WebView webView) {
        // Starts from the base class settings, so only the three zoom flags below differ from the
        // defaults.
        final IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
        IAgentWebSettings<WebSettings> iWebSettings = iAgentWebSettings;
        WebSettings mSettings = (WebSettings) iWebSettings.getWebSettings();
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        mSettings.setDisplayZoomControls(false);
        return iAgentWebSettings;
    }

}
