/*
 * Adds a user agent fixed at construction to AgentWeb's WebView setup. toSetting runs the default
 * settings first and WebSettingsApplier afterwards, so the applier's values prevail wherever both
 * touch the same setting.
 */
package app.ui.handlers;

import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import app.util.WebSettingsApplier;

/**
 * AgentWeb settings that pass the supplied user agent to WebSettingsApplier
 * after the default configuration.
 */
public final class SecondaryWebSettings extends AbsAgentWebSettings {
    public final String userAgent;

    public SecondaryWebSettings(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Keeps no reference to the AgentWeb instance.
     */
    @Override
    public final void bindAgentWebSupport(AgentWeb aw) {
    }

    @Override
    public final IAgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        WebSettingsApplier.apply(webView, getWebSettings(), this.userAgent);
        return this;
    }
}
