/*
 * Builds a processed image's file name: process name, action and imageFileDesc joined by
 * underscores, passed through Md5Util.md5, with ".png" appended.
 */
package com.syneren.media.process.image.service.task.tool

import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.callevex.android.library.util.Md5Util

class ProcessedFileNameTool {

    companion object {

        fun getProcessedFileName(processName: String, processServiceParam: ImageProcessServiceParam): String {

            return Md5Util.md5("${processName}_${processServiceParam.action}_${processServiceParam.imageFileDesc}") + ".png"

        }
    }
}
