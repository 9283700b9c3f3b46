/*
 * Keeps the launcher background image URL in step across the persisted store, an in-memory copy
 * and the server. queryLastImageUrl loads the persisted URL into memory. updateLauncherImage
 * fetches the current URL and, only when it differs from the in-memory copy, preloads the bitmap
 * and persists the URL.
 */
package com.syneren.android.page.launcher.ui.util

import android.content.Context
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.APIContext

object LauncherImageUtil {

    private val LAUNCHER_BG_IMG_URL = "launcher_bg_img_url"

    private var launcherBackgroundImageUrl: String = ""

    fun queryLastImageUrl(context: Context) : String {
        launcherBackgroundImageUrl = AppPersistRepository.get()[LAUNCHER_BG_IMG_URL]

        return AppPersistRepository.get()[LAUNCHER_BG_IMG_URL]
    }

    fun updateLauncherImage() {
        // If queryLastImageUrl has not run, the field is still empty, so any non-empty returned
        // URL is treated as new and is downloaded and saved again.
        APIContext.app().requestLauncherImage().onSuccess { bgUrl ->
            if (bgUrl != launcherBackgroundImageUrl) {
                ImageLoader.requestBitmap(ContextHolder.getAppContext(), bgUrl)
                AppPersistRepository.get().save(LAUNCHER_BG_IMG_URL, bgUrl)
            }
            launcherBackgroundImageUrl = bgUrl
        }.onFail { code, message ->

        }.execute()
    }

}
