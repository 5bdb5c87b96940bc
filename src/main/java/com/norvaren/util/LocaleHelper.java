package com.norvaren.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app language (preference "lang", a code such as "en" or "hi") to a context's
 * resources.
 */
public class LocaleHelper {
    private static final String KEY_LANG = "lang";

    /**
     * Applies the stored language, English when none was saved, and returns the same context.
     */
    public static Context onAttach(Context context) {
        String lang = new PrefManager(context).getString(KEY_LANG, "en");
        return updateResources(context, lang);
    }

    /**
     * Saves the language under "lang" and applies it, returning the same context.
     */
    public static Context setLocale(Context context, String lang) {
        new PrefManager(context).putString(KEY_LANG, lang);
        return updateResources(context, lang);
    }

    private static Context updateResources(Context context, String lang) {
        Locale locale = new Locale(lang);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
}
