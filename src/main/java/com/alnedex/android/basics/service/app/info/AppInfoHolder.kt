/*
 * Both accessors read AppInfoUtil.appInfo on every call and keep no copy here; install only
 * forwards the Context to AppInfoUtil.init.
 */
package com.alnedex.android.basics.service.app.info

import android.content.Context
import com.callevex.android.library.util.AppInfo
import com.callevex.android.library.util.AppInfoUtil

/**
 * The app's package and version, read once by install().
 */
class AppInfoHolder {
    companion object {
        /**
         * Renaming the Java getter to appInfo() keeps it from clashing with the getAppInfo()
         * function declared below.
         */
        @get:JvmName("appInfo")
        val appInfo: AppInfo
            get() = AppInfoUtil.appInfo

        @JvmStatic
        fun getAppInfo(): AppInfo = AppInfoUtil.appInfo

        @JvmStatic
        fun install(context: Context) {
            AppInfoUtil.init(context)
        }
    }
}
