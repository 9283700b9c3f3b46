/*
 * Gets and sets the app's own locale list through the platform LocaleManager, which callers pass
 * as a plain Object that each method casts.
 */
package com.callevex.android.inner;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class AppLocaleHelper {
    public static LocaleList getAppLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setAppLocales(Object localeManager, LocaleList localeList) {
        ((LocaleManager) localeManager).setApplicationLocales(localeList);
    }
}
