// Stand-in for AgentWeb's com.just.agentweb.IUrlLoader (library not served).
package com.just.agentweb;

import java.util.Map;

/** Loads pages into AgentWeb's WebView. */
public interface IUrlLoader {

    /** Loads url, sending headers (may be null or empty) with the request. */
    void loadUrl(String url, Map<String, String> headers);

    /** Reloads the current page. */
    void reload();
}
