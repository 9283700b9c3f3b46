/*
 * Mutable package and version fields that AppInfoUtil.init fills in.
 */
package com.callevex.android.library.util

data class AppInfo(
    var packageName: String,
    var versionName: String,
    var versionCode: Long
)
