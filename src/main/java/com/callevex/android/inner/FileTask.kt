package com.callevex.android.inner

import android.app.Activity
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * File work the launcher hands to AppScheduling. Kind 1 copies the bundled default font (asset
 * font/default_copy.ttf) to target; it is the only kind used.
 */
class FileTask(private val activity: Activity, private val kind: Int, private val target: File) : Runnable {

    override fun run() {
        if (kind != 1) {
            logger.warn("unknown file task kind {}", kind)
            return
        }
        try {
            activity.assets.open(DEFAULT_FONT_ASSET).use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            logger.info("default font copied to {} ({} bytes)", target.absolutePath, target.length())
        } catch (e: Exception) {
            // A partial copy is removed so the next launch copies again.
            logger.error("copy default font failed", e)
            target.delete()
        }
    }

    companion object {
        private const val DEFAULT_FONT_ASSET = "font/default_copy.ttf"
        private val logger: Logger = LoggerFactory.getLogger(FileTask::class.java)
    }
}
