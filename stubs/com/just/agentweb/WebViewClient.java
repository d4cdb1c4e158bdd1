// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (library not served).
package com.just.agentweb;

/**
 * The WebViewClient type AgentWeb takes from its callers; the platform client does the work, so
 * an unchanged method keeps the WebView's default behaviour.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
