package com.callevex.android.inner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brinotia.threedimen.Ai2dShowActivity
import java.io.File

/**
 * Cover source of the AI 2D preview's export page: the first cover is a screenshot of the current
 * scene; a frame picked from the recorded video then becomes the cover as it is.
 */
class VideoCoverProxy(private val activity: Ai2dShowActivity) : VideoCoverImageProxy {
    override val recordSize = VideoSize()
    override var videoPath = ""
    override var coverTime = 0L

    override fun loadCover(callback: CoverBitmapCallback) {
        val dir = File(activity.getExternalFilesDir(null), "persist/draft/img")
        dir.mkdirs()
        // The screenshot state hands over the saved path, or an error message that decodes to null.
        activity.edit2d.takeScreenshot(dir.absolutePath, "cover_" + System.currentTimeMillis(), ValueConsumer<Any?> { path ->
            BitmapFactory.decodeFile(path?.toString())?.let { callback.onBitmap(it) }
        })
    }

    override fun onCoverFrameLoaded(frame: Bitmap, callback: CoverBitmapCallback) {
        callback.onBitmap(frame)
    }
}
