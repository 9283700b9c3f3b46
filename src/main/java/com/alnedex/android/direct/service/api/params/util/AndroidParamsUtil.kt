package com.alnedex.android.direct.service.api.params.util

import android.content.Context
import android.provider.Settings

object AndroidParamsUtil {
    /**
     * The device's ANDROID_ID, "" when it has none.
     */
    @JvmStatic
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
