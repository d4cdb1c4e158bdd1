/*
 * Receives the result of LinkHandler's single-URL check: blank text means the URL continues
 * through handleUrl with flag false, while any other text is shown as a toast.
 */
package app.link;

import app.callback.DurationCallback;
import app.measurement.ValueProvider;
import common.ToastUtils;

public final class UrlCheckCallback implements DurationCallback {
    public final LinkHandler handler;
    public final String url;

    public UrlCheckCallback(LinkHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final void onResult(String s) {
        LinkHandler linkHandler = this.handler;
        if (ValueProvider.isBlank(s)) {
            linkHandler.handleUrl(url, false);
        } else {
            ToastUtils.show(s);
        }
    }
}
