/*
 * Maps a URL to a local File. Asset URLs, matched by either asset prefix, are copied out of the
 * app's assets into a persisted temp file. Any other URL goes to FileResourceResolver, and a
 * FileNotFoundException is thrown when it returns null.
 */
package com.syneren.pieces.resource.online.file.util

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.io.AndroidAssetsFile
import com.alnedex.android.basics.appcompat.io.Streams
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.play.resources.FileResourceResolver
import java.io.File
import java.io.FileOutputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 基于 [FileResourceResolver] 再次做的封装。简单处理从 Asset 中加载配置的功能
 *
 */
class FileResourceResolverUtil {

    companion object {

        private var logger : Logger = LoggerFactory.getLogger(FileResourceResolverUtil::class.java)

        /**
         * 解析不确定的 url 至本地 File
         */
        public fun resolveAsLocalFile(url : String ) : File {
            // The URI prefix is tested first; the stripped remainder is the asset name.
            if (url.startsWith( AndroidAssetsFile.ASSET_URI_PREFIX )) {
                return createFileForAsset( url.substring(AndroidAssetsFile.ASSET_URI_PREFIX.length))
            } else if (url.startsWith( AndroidAssetsFile.ASSET_PATH_PREFIX)){
                return createFileForAsset( url.substring(AndroidAssetsFile.ASSET_PATH_PREFIX.length))
            } else {
                return FileResourceResolver.resolverFile(url) ?: throw java.io.FileNotFoundException(url)
            }
        }

        private fun createFileForAsset(assetName: String) : File {
            val appContext = ContextHolder.getAppContext()
            // The temp name is asset_ plus the asset name, so every call for the same asset reuses
            // one file.
            val assetTempFile = AppPersistRepository.get().getTempFile("asset_$assetName")
            if (!assetTempFile.parentFile.exists()) {
                assetTempFile.parentFile.mkdirs()
            }
            if (!assetTempFile.exists()) {
                assetTempFile.createNewFile()
            }
            // The file is rewritten from the asset on each call, since FileOutputStream truncates
            // earlier content; both streams are closed by use.
            FileOutputStream(assetTempFile).use { dst ->
                appContext.assets.open(assetName).use { open ->
                    Streams.writeTo(open, dst)
                }
            }
            return assetTempFile
        }
    }
}
