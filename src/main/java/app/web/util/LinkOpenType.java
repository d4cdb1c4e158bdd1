package app.web.util;

/**
 * How a link tapped in an HtmlTextView opens: AUTO lets the view decide, INTERNAL opens it in the
 * app's own WebViewActivity. The order is the one of the view's linkOpenType attribute.
 */
public enum LinkOpenType {
    AUTO,
    INTERNAL
}
