/*
 * Supplies AgentWeb's WebView settings with a fixed user agent. toSetting lets the base class
 * apply its defaults first, then WebSettingsApplier applies the stored agent on top, so the agent
 * given to the constructor wins over the defaults.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.webkit.WebView;

import app.util.WebSettingsApplier;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

public final class LoginWebSettings extends AbsAgentWebSettings {

    public final String userAgent;

    public LoginWebSettings(String str) {
        this.userAgent = str;
    }

    @Override
    public final void bindAgentWebSupport(AgentWeb agentWeb) {
    }

    @Override
    public final IAgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        android.webkit.WebSettings webSettings = getWebSettings();

        WebSettingsApplier.apply(webView, webSettings, this.userAgent);

        return this;
    }
}
