package com.callevex.android.inner

/**
 * The launcher background image url last persisted ("launcher_bg_img_url"); the launcher sets it
 * at start and the launcher image request compares a new url against it.
 */
object LauncherBgUrlHolder {
    @JvmField
    var url: String = ""
}
