package com.syneren.android.util

import android.content.Context

object SysUtil {

    /**
     * Whether the context's locale is Chinese (any region).
     */
    @JvmStatic
    fun isZHLocale(context: Context): Boolean {
        val locales = context.resources.configuration.locales
        return !locales.isEmpty && locales[0].language == "zh"
    }
}
