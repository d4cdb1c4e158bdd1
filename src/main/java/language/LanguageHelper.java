package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.prefs.PreferenceHelper;

import com.android.model.LanguageModel;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The languages the app offers, keyed by their code in SAVE_SETTING_LANGUAGE_CODE. The code "*"
 * follows the system language. apply puts the chosen locale into a context's resources.
 */
public final class LanguageHelper {

    public static final String FOLLOW_SYSTEM = "*";

    /**
     * In the order the language dialog lists them.
     */
    public final LinkedHashMap<String, LanguageModel> languages = new LinkedHashMap<>();

    public LanguageHelper() {
        add(new LanguageModel(0, FOLLOW_SYSTEM, "", "Follow the system"));
        add(new LanguageModel(1, "en", "en", "English"));
        add(new LanguageModel(2, "zh-CN", "zh", "CN", "简体中文"));
        add(new LanguageModel(3, "zh-TW", "zh", "TW", "繁體中文"));
        add(new LanguageModel(4, "es", "es", "Español"));
        add(new LanguageModel(5, "pt", "pt", "Português"));
        add(new LanguageModel(6, "fr", "fr", "Français"));
        add(new LanguageModel(7, "de", "de", "Deutsch"));
        add(new LanguageModel(8, "ru", "ru", "Русский"));
        add(new LanguageModel(9, "ar", "ar", "العربية"));
        add(new LanguageModel(10, "hi", "hi", "हिन्दी"));
        add(new LanguageModel(11, "in", "in", "Bahasa Indonesia"));
        add(new LanguageModel(12, "ja", "ja", "日本語"));
        add(new LanguageModel(13, "ko", "ko", "한국어"));
        add(new LanguageModel(14, "tr", "tr", "Türkçe"));
        add(new LanguageModel(15, "vi", "vi", "Tiếng Việt"));
    }

    private void add(LanguageModel model) {
        languages.put(model.getCode(), model);
    }

    /**
     * The locale of the saved language; the system's when it is "*" or unknown.
     */
    public final Locale getLocale() {
        String code = PreferenceHelper.Instance.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", FOLLOW_SYSTEM);
        LanguageModel model = languages.get(code);
        if (model == null || FOLLOW_SYSTEM.equals(model.getCode())) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        String country = model.getCountry();
        return country == null || country.isEmpty() ? new Locale(model.getLanguage()) : new Locale(model.getLanguage(), country);
    }

    /**
     * Returns a context whose resources use the saved language (for attachBaseContext), and makes
     * it the default locale.
     */
    public final Context apply(Context base) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(configuration);
    }

    public static final class Instance {
        public static final LanguageHelper INSTANCE = new LanguageHelper();
    }
}
