package com.callevex.android.inner

import android.graphics.Typeface
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Subtitle typefaces already loaded, by font file path.
 */
object TypefaceCache {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger(TypefaceCache::class.java)

    @JvmField
    val cache: MutableMap<String, Typeface> = ConcurrentHashMap()
}
