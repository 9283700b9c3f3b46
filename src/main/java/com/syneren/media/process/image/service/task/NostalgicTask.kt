/*
 * Turns the image described by an ImageProcessServiceParam into a "nostalgic"-styled PNG stored
 * under "Images" in AppPersistRepository, then reports the outcome. doProcess first looks for an
 * output already saved under the name from getProcessedFileName and reuses it. Otherwise it
 * resolves a bitmap, starts an OpenCV session and writes the PNG when that session succeeds. Every
 * outcome except cancellation ends in callBackToUi, and the running session is kept in
 * mSessionCallBack so doCancelCurrentTask can stop it.
 */
package com.syneren.media.process.image.service.task

import android.content.Context
import android.graphics.Bitmap
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.mpl.opencv.callback.CancelCallBack
import com.alnedex.android.mpl.opencv.callback.FailCallBack
import com.alnedex.android.mpl.opencv.callback.SessionCallBack
import com.alnedex.android.mpl.opencv.callback.SuccessCallBack
import com.alnedex.android.mpl.opencv.sketch.OpenCvSketchUtilCaller
import com.syneren.media.process.image.bean.ImageProcessResult
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.bean.createSuccessImageProcessResult
import com.syneren.media.process.image.service.task.tool.ProcessedFileNameTool
import com.syneren.media.process.image.util.BitmapResolveUtil
import java.io.FileOutputStream

class NostalgicTask (context: Context) : ImageProcessTask(context) {

    /**
     * Set to the session from the latest doProcess call that resolved a bitmap, so only that
     * session can be cancelled.
     */
    private var mSessionCallBack: SessionCallBack<Bitmap>? = null

    companion object {
        /**
         * Serves both as the key for the output file name and as the action tag in success
         * results, so cached files and reports match.
         */
        const val ACTION = "nostalgic"
    }

    override fun doProcess(imageProcessServiceParam: ImageProcessServiceParam) {
        val file = AppPersistRepository.get().getFile("Images", getProcessedFileName(imageProcessServiceParam))
        var result = ImageProcessResult()

        // On a cache hit the bitmap is neither resolved nor processed again.
        if (file.exists()) {
            val filePath = file.absolutePath
            result.createSuccessImageProcessResult(filePath, ACTION)
            callBackToUi(imageProcessServiceParam, result)
        } else {
            val bitmap = BitmapResolveUtil.resolve(imageProcessServiceParam)
            if (bitmap != null) {
                mSessionCallBack = OpenCvSketchUtilCaller.transNostalgic(context, bitmap)
                // The success, fail and cancel callbacks are registered first, and execute() is
                // called last in the chain.
                mSessionCallBack!!.onSuccess(object : SuccessCallBack<Bitmap> {
                    override fun accept(res: Bitmap) {

                        // Without alpha the result is stored as RGB_565
                        val resultBitmap = if (imageProcessServiceParam.keepAlpha == 0) {
                            res.copy(Bitmap.Config.RGB_565, false)
                        } else {
                            // Any keepAlpha other than 0 keeps the session's bitmap as returned.
                            res
                        }

                        // ensureFile is used here, not getFile, so the file exists before it is
                        // opened for writing.
                        val outputFile = AppPersistRepository.get().ensureFile("Images", getProcessedFileName(imageProcessServiceParam))
                        // use closes the stream even if compress throws.
                        FileOutputStream(outputFile).use { stream ->
                            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        val filePath = outputFile.absolutePath

                        result.createSuccessImageProcessResult(filePath, ACTION)
                        callBackToUi(imageProcessServiceParam, result)
                    }
                })
                    .onFail(object : FailCallBack {
                        override fun fail(message: String) {
                            // A failure carries the name "fail" and an empty imageFileDesc, so no
                            // output path is reported.
                            result.name = "fail"
                            result.message = message
                            result.imageFileDesc = ""
                            callBackToUi(imageProcessServiceParam, result)
                        }
                    })
                    .onCancel(object : CancelCallBack {
                        // The body is empty, so a cancelled session sends nothing to the UI.
                        override fun cancel() {
                        }
                    }).execute()
            } else {
                // A bitmap that cannot be resolved is reported like a session failure, with the
                // source imageFileDesc in the message.
                result.name = "fail"
                result.message = "bitmap create fail from ${imageProcessServiceParam.imageFileDesc}"
                result.imageFileDesc = ""
                callBackToUi(imageProcessServiceParam, result)
            }
        }
    }


    override fun doCancelCurrentTask() {
        // Does nothing when no session has been started yet.
        mSessionCallBack?.cancelExecute()
    }

    /**
     * Only callBackType "event_service" is handled; for any other value the result is dropped.
     */
    private fun callBackToUi(imageProcessServiceParam: ImageProcessServiceParam, result: ImageProcessResult) {
        when (imageProcessServiceParam.callBackType) {
            "event_service" -> {
                val callBacks =imageProcessServiceParam.callBackParam
                val params = mapOf<String, Any>(
                    "param" to callBacks,
                    "result" to result
                )
                // callBackParam must contain "event_name", otherwise !! throws; the JSON payload
                // echoes callBackParam under "param" next to "result".
                EventService.postWith(callBacks["event_name"]!!, JsonUtil.toJson(params))
            }
        }
    }

    /**
     * Each task type passes its own ACTION, so one input gets a separate cached file per effect.
     */
    private fun getProcessedFileName(imageProcessServiceParam: ImageProcessServiceParam): String {
        return ProcessedFileNameTool.getProcessedFileName(ACTION, imageProcessServiceParam)
    }

}
