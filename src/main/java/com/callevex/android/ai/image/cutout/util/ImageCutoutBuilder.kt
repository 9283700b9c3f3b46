/*
 * Runs a two-step image flow: the system picker, then a clipping screen at "/clip/image", then a
 * copy of the clipped image into app storage. The copy is handed to a listener or opened at
 * "/image/cutout". start() registers a result processor for the pick code and opens the picker. On
 * success, onPickImageOk registers a second processor for the clip code and starts the clip route
 * with the picked path and target size as JSON. Each processor unregisters itself after any
 * result. The clip result is copied on an IO coroutine, and the recorded pick and clip URLs are
 * then passed to the file manager for removal.
 */
package com.callevex.android.ai.image.cutout.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.alnedex.android.basics.appcompat.io.Streams
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.util.ImagePickTool
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.ActivityResultProcessor
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.library.util.FileFormatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.io.File

class ImageCutoutBuilder(
    val fromActivity: Activity,
    val activityResultProcessorManager: ActivityResultProcessorManager,
    val width: Int, val height: Int, val pickListener: ImagePickListener?
) {
    companion object {
        /**
         * Request codes can be read anywhere but set only inside this class; the pick and clip
         * processors are registered under these two values.
         */
        var ACTIVITY_CODE_PICK_IMAGE = 1000
            private set
        var ACTIVITY_CODE_CLIP_IMAGE = 1001
            private set

        private val logger = LoggerFactory.getLogger(ImageCutoutBuilder::class.java)
    }

    /**
     * The processor is registered before the picker opens, and it unregisters itself whether the
     * user picked or cancelled, so each call handles one pick.
     */
    fun start() {
        activityResultProcessorManager.register(
            ACTIVITY_CODE_PICK_IMAGE,
            object : ActivityResultProcessor {
                override fun onActivityResult(
                    requestCode: Int,
                    resultCode: Int,
                    data: Intent?
                ) {
                    if (resultCode == Activity.RESULT_OK) {
                        onPickImageOk(data)
                    }
                    activityResultProcessorManager.unregister(requestCode)

                }

            })
        ImagePickTool.pickImage(fromActivity, ACTIVITY_CODE_PICK_IMAGE, "选择图片", true)
    }

    /**
     * Only the first returned path is used; a null intent or an empty path list ends the flow
     * silently, with no clip processor registered.
     */
    private fun onPickImageOk(data: Intent?) {
        if (data == null) {
            return
        }
        val pickedPath = ImagePickTool.getFilePaths(data).firstOrNull()
        if (pickedPath != null) {
            logger.info("on image pick :${pickedPath}")
            // Registered before startForResult so the clip screen's result has a processor waiting
            // for it.
            registerClipImage(activityResultProcessorManager)
            // Remembered so execClean can remove it once the copy has been handed off.
            pickImageUrl = pickedPath
            activityResultProcessorManager.startForResult(
                "/clip/image", JsonUtil.toJson(
                    mapOf(
                        "image_uri" to pickedPath, "width" to width,
                        "height" to height
                    )
                ),
                ACTIVITY_CODE_CLIP_IMAGE
            )
        }
    }

    /**
     * Only a RESULT_OK intent that carries a data URI moves on, and that URI is passed along as a
     * string.
     */
    private fun registerClipImage(activityResultProcessorManager: ActivityResultProcessorManager) {
        activityResultProcessorManager.register(
            ACTIVITY_CODE_CLIP_IMAGE,
            object : ActivityResultProcessor {
                override fun onActivityResult(
                    requestCode: Int,
                    resultCode: Int,
                    data: Intent?
                ) {
                    if (resultCode == Activity.RESULT_OK) {
                        data?.let {
                            it.data?.let {
                                logger.info("on image clip :${it}")
                                onImageClipOk(it.toString())
                            }
                        }

                    }
                    activityResultProcessorManager.unregister(requestCode)

                }

            })
    }


    /**
     * Records the clipped URI for cleanup, then copies its content on the IO dispatcher to a file
     * under the app's external Pictures directory and exposes the copy through a FileProvider URI.
     */
    private fun onImageClipOk(uri: String) {
        clipImageUrl = uri
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cacheDir = fromActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (cacheDir != null && !cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // stop if the clipped image can't be opened
                fromActivity.contentResolver.openInputStream(Uri.parse(uri))?.close() ?: return@launch
                val suffix = FileFormatUtil.getFormatByUri(uri)

                val stream = fromActivity.contentResolver.openInputStream(
                    Uri.parse(uri)
                ) ?: return@launch
                // The millisecond timestamp in the name keeps successive copies from overwriting
                // one another.
                val dest = File(
                    cacheDir,
                    "pick_clip_temp_${System.currentTimeMillis()}.${suffix}"
                )
                Streams.writeTo(stream, dest.outputStream())
                // A null FileProvider URI becomes an exception, so the catch below ends the flow
                // without notifying anyone or cleaning up.
                val dstUri = FileProviderHolder.getUriForFile(dest)
                    ?: throw NullPointerException()

                val dstUriString = dstUri.toString()
                logger.info("on image copy :${dest.absolutePath}")
                // Both branches run on the IO coroutine, not the main thread. With no listener the
                // copy opens in the cutout screen; otherwise the caller gets the URI string and
                // absolute path.
                if (pickListener == null) {
                    RouterHolder.ROUTER.goWithMapParams(
                        fromActivity, "/image/cutout",
                        mapOf(
                            "uri" to dstUriString,
                            "path" to dest.absolutePath
                        )
                    )
                } else {
                    pickListener.onImagePicked(dstUriString, dest.absolutePath)
                }
                // Cleanup runs only after a successful hand-off; any exception above skips it.
                execClean()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * An empty string means that step never recorded a URL, so nothing is removed for it.
     */
    private fun execClean() {
        if (pickImageUrl.isNotEmpty()) {
            FileManagerHolder.fileManager.removeUrlFile(pickImageUrl)
        }
        if (clipImageUrl.isNotEmpty()) {
            FileManagerHolder.fileManager.removeUrlFile(clipImageUrl)
        }
    }

    private var pickImageUrl = ""
    private var clipImageUrl = ""
}
