/*
 * Keeps process-wide app metadata and a channel id in static state. init must run before appInfo
 * is read, because until then it holds empty strings and 0. getProviderAuthority picks the
 * FileProvider authority from channelId.
 */
package com.callevex.android.library.util

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.util.Log

class AppInfoUtil {

    companion object {
        var appInfo: AppInfo = AppInfo("", "", 0L)
        var channel: String = ""

        fun init(context: Context) {
            appInfo.packageName = context.packageName
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            appInfo.versionName = packageInfo.versionName ?: "Unknown"

            @Suppress("DEPRECATION")
            appInfo.versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }

            Log.d("AppInfoUtil", "CPU_ABI = ${Build.CPU_ABI}")
        }
        var channelId: Int = 1
        fun getProviderAuthority(): String {
            // Only channelId 7 picks the tweet authority, and the default value 1 picks the plain
            // one.
            return if (channelId == 7){
                "com.callevex.android.every.director.tweet.file.provider"
            }else
                "com.callevex.android.every.director.file.provider"
        }
    }
}
