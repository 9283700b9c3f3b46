package com.callevex.android.inner;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
    /**
     * <p> Compares the locales of {@code currentConfig} with those of {@code
     * newConfig}; when they differ, the locales of {@code newConfig} are placed in {@code outConfig}.
     * <p>
     * <p> The other non-locale attributes in {@code outConfig} are
     * unchanged, while its original locale values are
     * discarded.
     *
     * @param currentConfig base configuration with overlaid values
     * @param newConfig     configuration whose locale resources to accept
     * @param outConfig     configuration to be updated and output
     */
    public static void syncLocales(Configuration currentConfig,
            Configuration newConfig, Configuration outConfig) {
        // Set the locales in the destination configuration only when they differ.
        LocaleList currentLocales = currentConfig.getLocales();
        LocaleList newLocales = newConfig.getLocales();
        // When the lists are equal, outConfig is left untouched, keeping its own locales.
        if (!currentLocales.equals(newLocales)) {
            outConfig.setLocales(newLocales);
            // The legacy locale field is copied too, so both fields in outConfig match newConfig.
            outConfig.locale = newConfig.locale;
        }
    }
    /**
     * Return a {@link g54} for the given {@link Configuration}.
     */
    public static g54 getAppLocales(
            Configuration configuration) {
        // Passes through the language-tag string, e.g. "en-US,fr-FR", rather than the LocaleList
        // itself.
        return g54.a(configuration.getLocales().toLanguageTags());
    }
    /**
     * Sets the default locale list from {@code newLocales}.
     */
    public static void setDefaultLocales(g54 newLocales) {
        // Changes the process-wide default list, not one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(newLocales.a.a.toLanguageTags()));
    }
    /**
     * Apply newLocales {@link g54} for the given
     * {@link Configuration}.
     *
     * @param conf configuration to be applied
     */
    public static void applyLocales(Configuration conf, g54 newLocales) {
        // Only the locales of conf change; its other attributes stay as they were.
        conf.setLocales(LocaleList.forLanguageTags(newLocales.a.a.toLanguageTags()));
    }
}
