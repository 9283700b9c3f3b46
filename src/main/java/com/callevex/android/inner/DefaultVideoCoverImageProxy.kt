package com.callevex.android.inner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brinotia.threedimen.Ai3dshowActivity
import java.io.File

/**
 * Cover source of the AI 3D preview's export page: the first cover is a screenshot of the current
 * scene; a frame picked from the recorded video then becomes the cover as it is.
 */
class DefaultVideoCoverImageProxy(private val activity: Ai3dshowActivity) : VideoCoverImageProxy {
    override val recordSize = VideoSize()
    override var videoPath = ""
    override var coverTime = 0L

    override fun loadCover(callback: CoverBitmapCallback) {
        val dir = File(activity.getExternalFilesDir(null), "persist/draft/img")
        dir.mkdirs()
        // The screenshot state hands over the saved path, or an error message that decodes to null.
        activity.edit3d.takeScreenshot(dir.absolutePath, "cover_" + System.currentTimeMillis(), ValueConsumer<String> { path ->
            BitmapFactory.decodeFile(path)?.let { callback.onBitmap(it) }
        })
    }

    override fun onCoverFrameLoaded(frame: Bitmap, callback: CoverBitmapCallback) {
        callback.onBitmap(frame)
    }
}
