/*
 * Html.ImageGetter that ignores the image source and returns the app's empty-state mipmap sized 60
 * by 40 dp, so HTML images render as fixed placeholders.
 */
package app.web.util;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import app.util.ResourceHelper;

import android.graphics.drawable.Drawable;
import android.text.Html;

public final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = ResourceHelper.AppContextHolder.INSTANCE.getDrawable(R.mipmap.ic_main_empty);
        drawable.setBounds(0, 0, ResourceHelper.dp(60.0), ResourceHelper.dp(40.0));
        return drawable;
    }
}
