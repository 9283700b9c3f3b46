package com.callevex.android.inner

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Cover source of the AI previews' export page (2D and 3D): the first cover is a screenshot of the
 * current scene, taken by the preview's player; a frame picked from the recorded video then becomes
 * the cover as it is.
 */
class VideoCoverProxy(
    private val activity: Activity,
    private val takeScreenshot: (dir: String, name: String, next: ValueConsumer<Any?>) -> Unit,
) : VideoCoverImageProxy {
    override val recordSize = VideoSize()
    override var videoPath = ""
    override var coverTime = 0L

    override fun loadCover(callback: CoverBitmapCallback) {
        val dir = File(activity.getExternalFilesDir(null), "persist/draft/img")
        dir.mkdirs()
        // The screenshot state hands over the saved path, or an error message that decodes to null.
        takeScreenshot(dir.absolutePath, "cover_" + System.currentTimeMillis(), ValueConsumer<Any?> { path ->
            BitmapFactory.decodeFile(path?.toString())?.let { callback.onBitmap(it) }
        })
    }

    override fun onCoverFrameLoaded(frame: Bitmap, callback: CoverBitmapCallback) {
        callback.onBitmap(frame)
    }
}
