package com.callevex.android.inner

import android.os.Build

/**
 * Device facts sent with every request once the user has granted permissions.
 */
object InstallInfoProvider {

    @JvmStatic
    fun provide(): Map<String, Any?> = linkedMapOf(
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
    )
}
