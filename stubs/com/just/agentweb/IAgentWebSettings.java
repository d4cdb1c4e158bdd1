// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (library not served).
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Applies settings to the WebView that AgentWeb drives; T is the settings object
 * (android.webkit.WebSettings).
 */
public interface IAgentWebSettings<T> {

    /** Applies the settings to webView and returns the object that holds them. */
    IAgentWebSettings toSetting(WebView webView);

    /** The settings of the WebView last passed to toSetting, or null before. */
    T getWebSettings();
}
