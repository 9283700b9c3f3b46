/*
 * Turns an input image into a comic-style PNG and reports the outcome as an event. doProcess first
 * looks for an already processed file under the Images folder and reports it at once. Otherwise it
 * decodes the source bitmap and starts an OpenCV comic session, which writes the result to disk on
 * success before reporting. Every outcome except cancellation goes through callBackToUi, which
 * wraps the request's callback map and the result into JSON and posts it under the callback's
 * event name. The session is kept in a field so doCancelCurrentTask can stop it.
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

class ComicTask(context: Context) : ImageProcessTask(context) {

    companion object {
        const val ACTION = "comic"
    }

    private var mSessionCallBack: SessionCallBack<Bitmap>? = null

    override fun doProcess(processServiceParam: ImageProcessServiceParam) {
        // The success path saves under the same generated name, so a later request that yields
        // this name reuses the saved file.
        val bitmapSource = getProcessedFileName(processServiceParam).run {
            AppPersistRepository.get().getFile("Images", this)
        }


        val imageProcessResult = ImageProcessResult()
        // A hit reports success with the existing path and skips decoding and processing entirely.
        if (bitmapSource.exists()) {
            createSuccessImageProcessResult(imageProcessResult, bitmapSource.absolutePath, ACTION)
            callBackToUi(processServiceParam, imageProcessResult)
            return
        }

        val source = BitmapResolveUtil.resolve(processServiceParam)
        // A failed decode reports "fail" with an empty file path, and no session is started.
        if (source == null) {
            imageProcessResult.name = "fail"
            imageProcessResult.message = "bitmap create fail from ${processServiceParam.imageFileDesc}"
            imageProcessResult.imageFileDesc = ""
            callBackToUi(processServiceParam, imageProcessResult)
            return
        }

        // The session is stored before execute so that a later cancel can reach it; a second call
        // replaces the field, leaving only the latest session cancellable.
        mSessionCallBack = OpenCvSketchUtilCaller.transComic(context, source)
        mSessionCallBack!!.onSuccess(object : SuccessCallBack<Bitmap> {
            override fun accept(bitmap: Bitmap) {
                // When alpha is not kept, the bitmap is copied to RGB_565, which has no alpha
                // channel, and the PNG is written from that copy.
                val savedBitmap =
                    if (processServiceParam.keepAlpha == ImageProcessServiceParam.KEEP_ALPHA_NO)
                            bitmap.copy(Bitmap.Config.RGB_565, false)
                        else
                            bitmap
                val bitmapFile = AppPersistRepository.get().ensureFile("Images", getProcessedFileName(processServiceParam))
                val outputStream = FileOutputStream(bitmapFile)
                // use closes the stream even if compress throws.
                outputStream.use {
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                createSuccessImageProcessResult(imageProcessResult, bitmapFile.absolutePath, ACTION)
                callBackToUi(processServiceParam, imageProcessResult)
            }
        }).onFail(object : FailCallBack {
            // Failure posts a fail event; cancellation posts no event.
            override fun fail(exceptionMessage: String) {
                imageProcessResult.name = "fail"
                imageProcessResult.message = exceptionMessage
                imageProcessResult.imageFileDesc = ""
                callBackToUi(processServiceParam, imageProcessResult)
            }
        }).onCancel(object : CancelCallBack {
            override fun cancel() {
            }
        }).execute()
    }

    /**
     * Only the "event_service" callback type posts anything; with any other type the result is
     * dropped without notice.
     */
    private fun callBackToUi(processServiceParam: ImageProcessServiceParam, imageProcessResult: ImageProcessResult) {
        if (processServiceParam.callBackType == "event_service") {
            val param: Map<String, String> = processServiceParam.callBackParam
            val values = LinkedHashMap<String, Any>()
            // The event payload echoes the caller's callback map under "param" next to the result
            // under "result", serialized to JSON.
            values["param"] = param
            values["result"] = imageProcessResult
            // The callback map must hold "event_name"; without it this throws after the result is
            // built, and no event is posted.
            val eventName = param["event_name"] ?: throw NullPointerException()
            val jsonString = JsonUtil.toJson(values)
            EventService.postWith(eventName, jsonString)
        }
    }

    override fun doCancelCurrentTask() {
        // If no session has been started yet, this does nothing.
        mSessionCallBack?.cancelExecute()
    }

    private fun getProcessedFileName(processServiceParam: ImageProcessServiceParam): String {
        return ProcessedFileNameTool.getProcessedFileName(ACTION, processServiceParam)
    }
}
