package com.callevex.android.library.util

import android.content.Context
import java.util.Locale

/**
 * Facts about the device the app reads in several places; newInstance runs once at start.
 */
object DeviceConfig {

    private var appContext: Context? = null

    @JvmStatic
    fun newInstance(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /**
     * The language code of the device locale, e.g. "en" or "zh"; the context given (or the one
     * from newInstance) decides, else the JVM default locale.
     */
    @JvmStatic
    fun getOsLanguage(context: Context?): String {
        val ctx = context ?: appContext
        val locale = ctx?.resources?.configuration?.locales?.takeIf { !it.isEmpty }?.get(0) ?: Locale.getDefault()
        return locale.language
    }
}
