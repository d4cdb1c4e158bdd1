// Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle (library not served).
package com.just.agentweb;

/** Passes the activity's lifecycle on to AgentWeb's WebView. */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    /** Stops loading, removes the WebView from its parent and destroys it. */
    void onDestroy();
}
