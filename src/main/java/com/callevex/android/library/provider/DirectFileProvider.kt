/*
 * Builds content URIs through a FileProvider whose authority comes from AppInfoUtil's channelId.
 */
package com.callevex.android.library.provider

import android.net.Uri
import androidx.core.content.FileProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.library.util.AppInfoUtil
import java.io.File

class DirectFileProvider : FileProvider() {
    companion object {
        fun getUriForFile(file: File): Uri {
            // The !! makes a null result throw instead of giving a nullable Uri to callers.
            return FileProvider.getUriForFile(
                AppContextProvider.getContext(),
                AppInfoUtil.getProviderAuthority(),
                file
            )!!
        }
    }
}
