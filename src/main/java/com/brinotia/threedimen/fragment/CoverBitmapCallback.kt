/*
 * Handles the result of loading a cover bitmap for a VideoSaveFragment. On success it shows the
 * bitmap in the fragment's album image view on the main thread. Separately, on a background
 * thread, it writes the bitmap as a JPEG under the app's external files directory and points the
 * fragment's play script detail and any matching stored draft at that file. The two tasks are
 * scheduled independently, so the display does not wait for the save. On failure it logs the error
 * and still shows the bitmap it was given.
 */
package com.brinotia.threedimen.fragment

import android.graphics.Bitmap
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService
import com.callevex.android.inner.BitmapCallback2
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.ThreadScheduler as TaskDispatcher
import java.io.File
import java.io.FileOutputStream

class CoverBitmapCallback(private val fragment: VideoSaveFragment) : BitmapCallback2<Bitmap> {
    override fun onSuccess(d: Bitmap) {
        TaskDispatcher.runOnMain {
            showCoverBitmap(fragment, d)
        }
        // Persisting the cover touches the file system, so it runs off the main thread.
        TaskDispatcher.runInBackground {
            saveCoverBitmap(fragment, d)
        }
    }

    private fun saveCoverBitmap(fragment: VideoSaveFragment, bitmap: Bitmap) {
        // If the fragment is detached and has no activity, the save is skipped without any notice.
        val activity = fragment.activity ?: return
        val draftImgDir = File(activity.getExternalFilesDir(null), "persist/draft/img")
        if (!draftImgDir.exists()) {
            draftImgDir.mkdirs()
        }

        // The name comes from the current time in milliseconds, so each save creates a new file
        // and nothing here removes earlier ones.
        val draftImgFile = File(draftImgDir, "${System.currentTimeMillis()}.jpg")
        // The use block closes the stream even if compress throws, and it returns compress's
        // boolean result; a quality of 100 is the highest JPEG quality.
        val compressed = FileOutputStream(draftImgFile).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        if (compressed) {
            fragment.playScriptDetail!!.host_img = draftImgFile.absolutePath
            val service: StageDraftService = ServiceRegistry.stageDraftService()
            val id = fragment.playScriptDetail!!.id
            // The draft is looked up by mode and id; if none exists, only host_img is changed.
            val info: StageDraftInfo? = service.findDraft(fragment.playScriptDetail!!.mode, id)
            if (info != null) {
                info.image_url = draftImgFile.absolutePath
                ServiceRegistry.stageDraftService().upsertDraft(activity, info)
            }
        }
    }

    private fun showCoverBitmap(fragment: VideoSaveFragment, bitmap: Bitmap) {
        with(fragment) {
            binding.script_album_iv.setImageBitmap(bitmap)
        }
    }

    override fun onFail(d: Bitmap, code: Int, message: String) {
        TaskDispatcher.runOnMain {
            VideoSaveFragment.logger.info("coverBitmapCallBack onFail bitmap :" + d + " code:" + code + " message:" + message)
            showCoverBitmap(fragment, d)
        }
    }
}
