// Stand-in for AgentWeb's com.just.agentweb.WebCreator (library not served).
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView that AgentWeb placed in its parent. */
public interface WebCreator {

    WebView getWebView();
}
