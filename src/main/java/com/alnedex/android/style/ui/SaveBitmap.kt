/*
 * Writes the cover bitmap as a PNG into a "background" folder under the pictures directory on an
 * IO coroutine and stores its Uri and path on the activity. Then, on the main thread, it either
 * posts them as a JSON event and closes the page and dialog, or shows a retry toast.
 */
package com.alnedex.android.style.ui

import android.graphics.Bitmap
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.style.R
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.provider.DirectFileProvider
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun StylePageActivity.saveBitmap(dialog: AlertDialog) {
    GlobalScope.launch(Dispatchers.IO) {
        // The millisecond timestamp gives each save its own file name.
        val file = AndroidFile(
            context = this@saveBitmap,
            type = Environment.DIRECTORY_PICTURES,
            dir = "background",
            name = "${System.currentTimeMillis()}.png"
        ).toFile()

        // 存file文件到存储空间
        try {
            // 压缩图片
            val cover = getCover()
            // With no cover, nothing is written, and fileUri and filePath keep whatever values
            // they already had.
            if (cover != null) {
                FileOutputStream(file).use { out ->
                    cover.compress(Bitmap.CompressFormat.PNG, 90, out)
                }

                fileUri = DirectFileProvider.getUriForFile(file)
                filePath = file.absolutePath
            }

            StylePageActivity.logger.info("file path:" + file.absolutePath + " fileUri:" + fileUri)
        } catch (e: Exception) {
            // Failures are only printed, and the main-thread step still runs and decides by the
            // two fields.
            e.printStackTrace()
        }


        GlobalScope.launch(Dispatchers.Main) {

            if (filePath != null && fileUri != null) {
                // A styleType of 1 posts the board-tool event, while every other value, for
                // example 0, posts the board-background event.
                val event = when (styleType) {
                    1 ->
                        StylePageActivity.EVENT_CHANGE_BOARD_IMAGE_TOOL
                    else ->
                        StylePageActivity.EVENT_CHANGE_BOARD_IMAGE_BG
                }

                EventService.postWith(
                    event, JsonUtil.toJson(
                        mapOf(
                            "fileUri" to "$fileUri",
                            "filePath" to "$filePath",
                            "action" to "style_process"
                        )
                    )
                )
                // The page is finished only after the event has been posted.
                finish()
                dialog.dismiss()
            } else {
                ToastActor.tipDefault(
                    this@saveBitmap,
                    ResourcesUtil.getString(R.string.save_fail_retry)
                )
            }

        }
    }


}
