/*
 * Opens the clip-move image screen to choose a left-right zone of an image, and turns its result
 * into an ImageZone on a caller's callback. startChooseImageZoneActivity first registers a result
 * processor under request code 1003, then resolves the image path to a local file descriptor. If
 * resolution fails it unregisters and reports failure; otherwise it starts the screen with a JSON
 * payload. The registered processor reads the returned float pair and unregisters itself after any
 * result.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.toFile
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.pieces.basics.resource.R
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.library.util.ActivityResultProcessor
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.stage.common.size.BoardSize
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImageZoneProcessUtil {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(ImageZoneProcessUtil::class.java)

        /**
         * One fixed request code is used both to register the processor and to start the screen,
         * so the result is routed back to that processor.
         */
        private const val REQUEST_IMAGE_ZONE = 1003

        fun startChooseImageZoneActivity(
            activity: Activity,
            imageUrl: String,
            intentSize: BoardSize,
            workBench: StageWorkBench,
            callBack: BaseStatefulCallBack<ImageZone>
        ) {
            // 先注册回调
            registerClipMoveImage(
                activity, workBench.activityResultProcessorManager, REQUEST_IMAGE_ZONE, callBack
            )

            val imageFileDesc =
                resolveAsLocalMediaFile(imageUrl)

            // Resolution failed, so the processor registered above is removed before reporting 404
            // with the file-not-found text, leaving no stale handler on 1003.
            if (imageFileDesc == null) {
                workBench.activityResultProcessorManager.unregister(REQUEST_IMAGE_ZONE)
                callBack.invokeFailOnUiThread(404, ResourcesUtil.getString(R.string.file_not_found))
                logger.error("startChooseImageZoneActivity file not found :$imageUrl")
                return
            }

            // The payload carries the file descriptor plus target width and height, e.g. a
            // BoardSize of 1080 by 1920 gives width 1080 and height 1920 next to image_file.
            workBench.activityResultProcessorManager.startForResult(
                "/clip_move/image",
                JsonUtil.toJson(mapOf(
                    "image_file" to imageFileDesc,
                    "width" to intentSize.width,
                    "height" to intentSize.height
                )),
                REQUEST_IMAGE_ZONE
            )
        }

        /**
         * Turns a path into a LocalMediaFileDesc holding a FileProvider URI string and an absolute
         * path, or returns null when no local file is available. The format is always taken from
         * the original path string.
         */
        private fun resolveAsLocalMediaFile(path: String): LocalMediaFileDesc? {
            return when {
                // Any "http" prefix matches, including https URLs; the file manager's synchronous
                // request must yield a local path, otherwise the result is null.
                path.startsWith("http") -> {
                    val localPathSync =
                        FileManagerHolder.fileManager
                            .requestForLocalPathSync(path)
                    if (localPathSync == null) {
                        return null
                    }
                    val localFile = File(localPathSync)
                    val uri = FileProviderHolder.getUriForFile(localFile)
                    val fileFormat = LocalMediaFileDesc.getFileFormat(path)
                    LocalMediaFileDesc.create(uri.toString(), localFile.absolutePath, fileFormat)
                }

                path.startsWith("file:") -> {
                    val uri = Uri.parse(path)
                    val localFile = uri.toFile()
                    if (!localFile.exists()) {
                        return null
                    }
                    val newUri = FileProviderHolder.getUriForFile(localFile)
                    val fileFormat = LocalMediaFileDesc.getFileFormat(path)
                    LocalMediaFileDesc.create(newUri.toString(), localFile.absolutePath, fileFormat)
                }

                else -> {
                    // Anything else is treated as a plain filesystem path, e.g. /sdcard/a.png, and
                    // must exist.
                    val localFile = File(path)
                    if (!localFile.exists()) {
                        return null
                    }
                    val newUri = FileProviderHolder.getUriForFile(localFile)
                    val fileFormat = LocalMediaFileDesc.getFileFormat(path)
                    LocalMediaFileDesc.create(newUri.toString(), localFile.absolutePath, fileFormat)
                }
            }
        }

        private fun registerClipMoveImage(
            activity: Activity,
            activityResultProcessorManager: ActivityResultProcessorManager,
            requestCodeParam: Int,
            callBack: BaseStatefulCallBack<ImageZone>
        ) {
            activityResultProcessorManager.register(
                requestCodeParam,
                object : ActivityResultProcessor {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // A non-OK result, missing data or an array shorter than two floats
                        // produces no success call. For example, [0.25, 0.75] becomes
                        // ImageZone(leftPercent = 0.25, rightPercent = 0.75).
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            val imageZone = data.getFloatArrayExtra("image_zone")
                            if (imageZone != null && imageZone.size >= 2) {
                                callBack.invokeSuccessThisThread(
                                    ImageZone(
                                        leftPercent = imageZone[0], rightPercent = imageZone[1]
                                    )
                                )
                            }
                        }

                        // Unregistering on every outcome means each registration handles one
                        // result, and the next start registers anew.
                        activityResultProcessorManager.unregister(requestCode)
                    }
                })
        }

    }

}
