/*
 * Maps font path strings to a Typeface: blank paths, "font/default.ttf" and "systemfont:" entries
 * all become "font/default_copy.ttf". The resolved path is looked up under "persist/3dmaterial" in
 * the jME storage folder. A missing file, an empty file or a failed load logs an error and yields
 * Typeface.DEFAULT.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import android.graphics.Typeface
import com.jme3.system.JmeSystem
import com.callevex.android.inner.TypefaceCache
import java.io.File
import org.slf4j.LoggerFactory

object SubtitleFontResolver {

    private const val LEGACY_SYSTEM_FONT_PREFIX = "systemfont:"
    private val logger = LoggerFactory.getLogger(SubtitleFontResolver::class.java)

    @JvmStatic
    fun normalizeFontPath(fontPath: String?): String {
        if (fontPath.isNullOrBlank() ||
            fontPath == "font/default.ttf" ||
            fontPath.startsWith(LEGACY_SYSTEM_FONT_PREFIX)
        ) {
            return "font/default_copy.ttf"
        }
        return fontPath
    }

    @JvmStatic
    fun resolveHudTypeface(fontPath: String?): Typeface {
        val normalized = normalizeFontPath(fontPath)
        return resolveLocalTypeface(normalized)
    }

    /**
     * Returns the same normalized path that resolveHudTypeface loads.
     */
    @JvmStatic
    fun toJmeFontPath(fontPath: String?): String {
        return normalizeFontPath(fontPath)
    }

    private fun resolveLocalTypeface(fontPath: String): Typeface {
        val config = JmeSystem.getStorageFolder().absolutePath + File.separator +
            "/persist/3dmaterial" + File.separator + fontPath
        val file = File(config)
        if (!file.exists()) {
            logger.error("HUD subtitle font file missing: {}", file.absolutePath)
            return Typeface.DEFAULT
        }
        val absolutePath = file.absolutePath
        if (absolutePath.isNullOrBlank()) {
            return Typeface.DEFAULT
        }
        val fontFile = File(absolutePath)
        // This second check also rejects zero-length files.
        if (!fontFile.exists() || fontFile.length() <= 0L) {
            TypefaceCache.logger.error("subtitle font file missing: {}", absolutePath)
            return Typeface.DEFAULT
        }
        // Loaded typefaces are cached by absolute path.
        return TypefaceCache.cache.getOrPut(fontFile.absolutePath) {
            try {
                Typeface.createFromFile(fontFile)
            } catch (e: Exception) {
                TypefaceCache.logger.error("subtitle font load failed: {}", fontFile.absolutePath, e)
                Typeface.DEFAULT
            }
        }
    }
}
