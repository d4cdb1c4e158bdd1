/*
 * Static helpers for the in-app web view: they recognise sign-in pages by URL, recognise Twitter
 * or X hosts, swap link and image spans in parsed HTML for placeholder drawables, and strip a
 * request header. The methods share no state and can be called in any order.
 */
package app.web.util;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import app.measurement.ValueProvider;
import app.util.ResourceHelper;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.webkit.WebResourceRequest;

import java.util.Map;

public final class WebContentUtils {

    /**
     * 根据当前地址判断该地址是否为受限制的地址
     *
     * @param url 链接地址
     * @return 对于受限制的地址, 返回true, 否则返回false;
     */
    public static boolean isAuthUrl(String url) {
        // A match anywhere in the string counts, so query strings or redirects carrying these
        // addresses also return true. A null url throws.
        return url.contains("https://accounts.google.com/o/oauth2/v2/auth")
                || url.contains("https://appleid.apple.com/auth/authorize")
                || url.contains("https://accounts.google.com/gsi/iframe/select")
                || url.contains("https://accounts.google.com/gsi/select");
    }

    public static boolean isTwitterUrl(String url) {
        if (!ValueProvider.isBlank(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (!ValueProvider.isBlank(host)) {
                    // Blank input, unparsable input and hostless URLs return false. The host check
                    // is a substring test, so subdomains such as mobile.twitter.com match.
                    return host.contains("twitter.com") || host.contains("x.com");
                }
            }
        }
        return false;
    }


    /**
     * 根据URL来区分替换ImageSpan和链接
     *
     * @param spanned Spanned
     * @return Spanned
     */
    public static Spanned replaceUrlSpansWithImages(Spanned spanned) {
        try {
            int length = spanned.length();
            URLSpan[] urlSpans = spanned.getSpans(0, length, URLSpan.class);
            ImageSpan[] imageSpans = spanned.getSpans(0, length, ImageSpan.class);
            if (urlSpans.length > 0) {
                SpannableStringBuilder style = new SpannableStringBuilder(spanned);
                for (URLSpan urlSpan : urlSpans) {
                    style.removeSpan(urlSpan);
                    String url = urlSpan.getURL();
                    // The extension is the text from the last dot; for example, .../a.PNG gives
                    // .PNG, which is lowercased and looked up in the list. A URL with no dot makes
                    // substring(-1) throw, and the catch turns that into returning the input
                    // unchanged.
                    String type = url.substring(url.lastIndexOf("."));
                    if (".jpg.bmp.jpeg.png.gif.tiff.dib.".contains(type.toLowerCase())) {
                        Drawable drawable = ResourceHelper.AppContextHolder.INSTANCE.getDrawable(R.mipmap.ic_main_empty);
                        drawable.setBounds(0, 0, ResourceHelper.dp(60.0), ResourceHelper.dp(40.0));
                        // Offsets come from the original spanned, which matches the builder
                        // because the text was copied without edits.
                        style.setSpan(new ImageSpan(drawable, url), spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        style.setSpan(urlSpan, spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                // Existing image spans are swapped for an error drawable of 60 by 50 dp, but only
                // when at least one URL span exists.
                for (ImageSpan imageSpan : imageSpans) {
                    style.removeSpan(imageSpan);
                    Drawable drawable = ResourceHelper.AppContextHolder.INSTANCE.getDrawable(R.mipmap.ic_error_img);
                    drawable.setBounds(0, 0, ResourceHelper.dp(60.0), ResourceHelper.dp(50.0));
                    style.setSpan(new ImageSpan(drawable, imageSpan.getSource()), spanned.getSpanStart(imageSpan), spanned.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return style;
            }
        } catch (Exception ignored) {
        }
        return spanned;
    }

    public static void removeRequestedWithHeader(WebResourceRequest request) {
        try {
            Map<String, String> header = request.getRequestHeaders();
            if (header != null && header.size() > 0) {
                // Failures while reading or editing the header map are printed and ignored.
                header.remove("X-Requested-With");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
