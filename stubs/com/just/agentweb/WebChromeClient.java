// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (library not served).
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The WebChromeClient type AgentWeb takes from its callers. When AgentWeb shows its default
 * indicator, onProgressChanged moves that bar and hides it at 100; subclasses call super to keep
 * this.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = indicator;
        if (bar != null) {
            bar.setProgress(newProgress);
            bar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
