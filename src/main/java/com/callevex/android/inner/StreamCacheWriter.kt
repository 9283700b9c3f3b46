package com.callevex.android.inner

import com.bumptech.glide.load.engine.cache.DiskCache
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Fills a disk cache entry with the bytes of a stream (a preloaded remote file, keyed by its url).
 * The stream stays open for its owner.
 */
class StreamCacheWriter(private val inputStream: InputStream, private val url: String) : DiskCache.Writer {

    /**
     * False, which makes the cache drop the entry, when the copy fails.
     */
    override fun write(file: File): Boolean {
        return try {
            FileOutputStream(file).use { inputStream.copyTo(it) }
            logger.info("preloadFile success on url:$url path:${file.absolutePath}")
            true
        } catch (e: Throwable) {
            logger.error("preloadFile fail on url:$url", e)
            false
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StreamCacheWriter::class.java)
    }
}
