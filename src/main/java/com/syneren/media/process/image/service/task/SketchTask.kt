/*
 * Turns the image described by an ImageProcessServiceParam into a sketch-styled PNG stored under
 * "Images" in AppPersistRepository, then reports the outcome. doProcess reuses a file already
 * saved under the name from getProcessedFileName; otherwise it resolves a bitmap, runs an OpenCV
 * sketch session and writes the result when the session succeeds. Every outcome except
 * cancellation goes through callBackToUi, which posts only for "event_service". The session is
 * kept in mSessionCallBack so doCancelCurrentTask can stop it.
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

class SketchTask(context: Context) : ImageProcessTask(context) {

    /**
     * Replaced on every doProcess call that resolves a bitmap; cancellation reaches only that
     * latest session.
     */
    private var mSessionCallBack: SessionCallBack<Bitmap>? = null

    companion object {
        /**
         * Used as the file-name key and as the action tag of success results.
         */
        const val ACTION = "sketch"
    }

    override fun doProcess(imageProcessServiceParam: ImageProcessServiceParam) {
        // The name is recomputed at 154, so lookup and write use the same path for the same param.
        val file =
            AppPersistRepository.get().getFile("Images", getProcessedFileName(imageProcessServiceParam))
        val result = ImageProcessResult()

        // A cache hit skips bitmap decoding and the session entirely.
        if (file.exists()) {
            val filePath: String = file.absolutePath
            result.createSuccessImageProcessResult(filePath, ACTION)
            callBackToUi(imageProcessServiceParam, result)
        } else {
            val bitmap: Bitmap? = BitmapResolveUtil.resolve(imageProcessServiceParam)

            if (bitmap != null) {
                // Alpha handling is passed to the session as a flag: only keepAlpha == 1 gives
                // true, and 0 or any other value gives false.
                mSessionCallBack =
                    OpenCvSketchUtilCaller.transRgbToSketch(
                        context, bitmap,
                        imageProcessServiceParam.keepAlpha == 1
                    )
                // apply registers the callbacks on the session and then calls execute() last.
                mSessionCallBack?.apply {
                    onSuccess(object : SuccessCallBack<Bitmap> {
                        override fun accept(res: Bitmap) {
                            // ensureFile creates the target if needed before the stream opens it.
                            val outputFile = AppPersistRepository.get()
                                .ensureFile("Images", getProcessedFileName(imageProcessServiceParam))

                            // The session's bitmap is written unchanged; use closes the stream
                            // even if compress throws.
                            FileOutputStream(outputFile).use { stream ->
                                res.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                            val filePath: String = outputFile.absolutePath

                            result.createSuccessImageProcessResult(filePath, ACTION)
                            callBackToUi(imageProcessServiceParam, result)
                        }
                    })
                        .onCancel(object : CancelCallBack {
                            // The body is empty, so a cancelled sketch posts no result.
                            override fun cancel() {
                            }
                        })
                        .onFail(object : FailCallBack {
                            override fun fail(message: String) {
                                // Failures set the name "fail" and clear imageFileDesc so no
                                // output path is reported.
                                result.name = "fail"
                                result.message = message
                                result.imageFileDesc = ""
                                callBackToUi(imageProcessServiceParam, result)
                            }
                        })
                        .execute()
                }
            } else {
                // A bitmap that cannot be resolved gives the same failure shape, naming the source
                // imageFileDesc.
                result.name = "fail"
                result.message = "bitmap create fail from ${imageProcessServiceParam.imageFileDesc}"
                result.imageFileDesc = ""
                callBackToUi(imageProcessServiceParam, result)
            }
        }
    }

    override fun doCancelCurrentTask() {
        // Has no effect before any session exists.
        mSessionCallBack?.cancelExecute()
    }

    private fun callBackToUi(imageProcessServiceParam: ImageProcessServiceParam, result: ImageProcessResult) {
        // Results are posted only for "event_service"; any other callBackType drops them.
        when (imageProcessServiceParam.callBackType) {
            "event_service" -> {
                val callBacks =imageProcessServiceParam.callBackParam
                val params = mapOf<String, Any>(
                    "param" to callBacks,
                    "result" to result
                )
                // A missing "event_name" in callBackParam makes !! throw; the payload is JSON
                // holding the original params and the result.
                EventService.postWith(callBacks["event_name"]!!, JsonUtil.toJson(params))
            }
        }
    }

    /**
     * Keyed by ACTION, so sketch output never collides with another effect's file for the same
     * input.
     */
    private fun getProcessedFileName(imageProcessServiceParam: ImageProcessServiceParam): String {
        return ProcessedFileNameTool.getProcessedFileName(ACTION, imageProcessServiceParam)
    }
}
