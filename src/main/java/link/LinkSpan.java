package link;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.IntentHelper;
import app.web.util.LinkOpenType;

/**
 * A link in an HtmlTextView. A tap opens url: INTERNAL in the app's WebViewActivity (SEND_URL),
 * AUTO in a browser tab when there is a browser, else in WebViewActivity too. linkFlag underlines
 * the link.
 */
public final class LinkSpan extends ClickableSpan {
    public final String url;
    public Context context;
    public LinkOpenType openType = LinkOpenType.AUTO;
    public boolean linkFlag;

    public LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Context target = context != null ? context : widget.getContext();
        if (openType == LinkOpenType.INTERNAL) {
            IntentHelper.openInWebView(target, url);
        } else {
            IntentHelper.openUrlConditionally(target, url);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(linkFlag);
    }
}
