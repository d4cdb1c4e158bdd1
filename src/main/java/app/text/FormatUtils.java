package app.text;

import android.app.Activity;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import app.error.HttpStatusException;
import app.util.ResourceHelper;

/**
 * The app's formatters and failure checks, moved out of the merged app/measurement/FormatUtils
 * (the rest is coroutine, theming and measurement-SDK code left out of the build).
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** A byte count as text ("1.2 MB"); "" for sizes of 1 byte or less. */
    public static String formatFileSize(long size) {
        String text;
        if (size <= 1) {
            return "";
        }
        try {
            text = Formatter.formatFileSize(ResourceHelper.AppContextHolder.resources.context, size);
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        return text;
    }

    /** A count with the grouping of the app's current language ("12,345"). */
    public static String formatNumber(long number) {
        try {
            return NumberFormat.getInstance(currentLocale()).format(number);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + number;
        }
    }

    static Locale currentLocale() {
        try {
            return ResourceHelper.AppContextHolder.resources.context.getResources().getConfiguration().getLocales().get(0);
        } catch (Exception e) {
            return Locale.getDefault();
        }
    }

    static int yearOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /** "5 minutes ago"; within this year without the year (flags 65552), else with it. */
    public static String formatRelativeTime(long time) {
        boolean sameYear;
        CharSequence relativeTimeSpanString;
        try {
            sameYear = yearOf(System.currentTimeMillis()) == yearOf(time);
        } catch (Exception e) {
            e.printStackTrace();
            sameYear = false;
        }
        if (sameYear) {
            relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0L, 65552);
        } else {
            relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0L);
        }
        return relativeTimeSpanString.toString();
    }

    /** Disposes and returns true when the callback's screen is destroyed, so nothing is posted. */
    public static boolean disposeIfDestroyed(q6.b_2 disposable, app.callback.SizeLoadCallback owner) {
        Activity activity = owner.getActivity();
        if (activity != null && activity.isDestroyed()) {
            if (disposable != null) {
                try {
                    disposable.dispose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    static int statusOf(Throwable throwable) {
        if (throwable instanceof retrofit2.HttpException) {
            return ((retrofit2.HttpException) throwable).code();
        }
        if (throwable instanceof HttpStatusException) {
            return ((HttpStatusException) throwable).statusCode;
        }
        return -1;
    }

    public static boolean isAuthError(Throwable throwable) {
        int code = statusOf(throwable);
        return code == 401 || code == 302 || code == 301;
    }

    public static boolean isJsonError(Throwable throwable) {
        // Auth errors also count here, so callers that check this also catch 401, 301 and 302.
        return (throwable instanceof MalformedJsonException) || (throwable instanceof JsonSyntaxException) || isAuthError(throwable);
    }

    public static boolean isRateLimited(Throwable throwable) {
        return statusOf(throwable) == 429;
    }
}
