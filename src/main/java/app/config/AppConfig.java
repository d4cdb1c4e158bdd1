package app.config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import language.LanguageHelper;

/**
 * The app's language as sent to servers: the locale chosen in the settings (the system's when it
 * follows the system), its language tag, the Accept-Language value and the extra headers the
 * login page is loaded with.
 */
public final class AppConfig {

    public Locale getLocale() {
        return LanguageHelper.Instance.INSTANCE.getLocale();
    }

    /**
     * e.g. "en-US", "zh-CN".
     */
    public String getLanguageCode() {
        return getLocale().toLanguageTag();
    }

    /**
     * e.g. "en-US,en;q=0.9", or "de" for a locale without a country.
     */
    public static String getAcceptLanguage() {
        Locale locale = Holder.instance.getLocale();
        String tag = locale.toLanguageTag();
        String language = locale.getLanguage();
        return tag.equals(language) ? tag : tag + "," + language + ";q=0.9";
    }

    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", getAcceptLanguage());
        return headers;
    }

    public static final class Holder {
        public static final AppConfig instance = new AppConfig();
    }

    public static final class AppConfigHolder {
        public static final AppConfig instance = Holder.instance;
    }
}
