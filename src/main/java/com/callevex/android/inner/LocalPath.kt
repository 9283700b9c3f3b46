package com.callevex.android.inner

import com.alnedex.android.basics.service.third.network.HttpUtil
import java.io.File
import java.net.URI

/**
 * A resource url resolved to something readable on this device: a file, or a path in the app's
 * assets ("file:///android_asset/..."). An http url is fetched into the cache first.
 */
class LocalPath(val file: File?, val assetPath: String?) {
    companion object {
        private const val ASSET_PREFIX = "file:///android_asset/"

        /**
         * Null when the url names nothing readable.
         */
        @JvmStatic
        fun of(url: String): LocalPath? {
            return when {
                url.startsWith(ASSET_PREFIX) -> LocalPath(null, url.substring(ASSET_PREFIX.length))
                url.startsWith("file:") -> File(URI(url)).takeIf { it.exists() }?.let { LocalPath(it, null) }
                url.startsWith("/") -> File(url).takeIf { it.exists() }?.let { LocalPath(it, null) }
                url.startsWith("http") -> {
                    val data = HttpUtil.getSync(url)?.data ?: return null
                    val cached = File(AppContextProvider.getContext().cacheDir, "url_" + url.hashCode())
                    cached.writeBytes(data)
                    LocalPath(cached, null)
                }
                else -> null
            }
        }
    }
}
