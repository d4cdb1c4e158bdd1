package app.token;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.model.twitter.TwitterTokenModel;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a page request makes of the page it got (kind 7: the post page, read for the guest token
 * the site sets in it), plus two small helpers the app shares: the browser that opens links and a
 * deep copy of a model.
 */
public final class RetryPolicy {
    public static final int KIND_GUEST_TOKEN_PAGE = 7;

    /** The guest token the post page sets as the "gt" cookie, e.g. document.cookie="gt=1234; Max-Age=10800". */
    private static final Pattern GUEST_TOKEN = Pattern.compile("gt=(\\d+)");
    private static final Pattern MAX_AGE = Pattern.compile("gt=\\d+;\\s*Max-Age=(\\d+)", Pattern.CASE_INSENSITIVE);

    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    /**
     * The guest token in the page, or null when the text holds none.
     */
    public TwitterTokenModel parse(String page) {
        if (page == null) {
            return null;
        }
        Matcher m = GUEST_TOKEN.matcher(page);
        if (!m.find()) {
            return null;
        }
        TwitterTokenModel token = new TwitterTokenModel();
        token.setGuestToken(m.group(1));
        Matcher age = MAX_AGE.matcher(page);
        if (age.find()) {
            token.setMaxAge(Long.parseLong(age.group(1)));
        }
        return token;
    }

    /**
     * The package of the app that opens web links, or null when there is none.
     */
    public static String getBrowserPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /**
     * A copy of the model made through JSON, so the copy shares no objects with it.
     */
    public static Object deepCopy(Object model) {
        if (model == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(model), model.getClass());
    }
}
