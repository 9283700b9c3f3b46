/*
 * Keeps one process-wide Glide DiskCache and copies streams into it ahead of loading.
 * registerDiskCache must run first; until then preloadFile logs an error and returns false without
 * reading the stream, and a later registration replaces the earlier cache.
 */
package com.callevex.android.file.manager.impl.glide.proxy

import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.GlideUrl
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class GlideGlobalProxy {
    companion object {
        private var diskCache: DiskCache? = null
        private val logger = LoggerFactory.getLogger(GlideGlobalProxy::class.java)

        fun registerDiskCache(diskCacheParam: DiskCache) {
            this.diskCache = diskCacheParam
            logger.info("registerDiskCache $diskCacheParam")
        }

        fun preloadFile(url: String, inputStream: InputStream): Boolean {
            if (diskCache == null) {
                logger.error("preloadFile fail on url:$url diskCache is null")
                return false
            }

            // Copies the whole stream into the file Glide supplies; the writer's true or false
            // tells the cache whether to keep that file, while this method returns true once put
            // runs.
            diskCache!!.put(GlideUrl(url), object : DiskCache.Writer {
                override fun write(file: File): Boolean {
                    return try {
                        FileOutputStream(file).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                        logger.info("preloadFile success on url:$url path:${file.absolutePath}")
                        true
                    } catch (e: Throwable) {
                        logger.error("preloadFile fail on url:$url", e)
                        false
                    }
                }
            })
            return true
        }
    }
}
