// Stand-in for a minified library internal (an analytics bundle relay) that
// app.ui.handlers.CallbackHandler's merged onBundle hands on through: only the read member.
package app.analytics;

import app.value.ValueListener;

public class BundleRelay {
    public ValueListener receiver;
}
