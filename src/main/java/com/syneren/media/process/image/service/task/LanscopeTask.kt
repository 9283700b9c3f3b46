/*
 * Produces a landscape version of an image with a local OpenCV call and caches the result as a PNG
 * in the app's "Images" store. doProcess returns the cached file when it exists. Otherwise it
 * resolves the source path, decodes the source bitmap, builds an upload parameter and runs the
 * transform. It then scales the output back to the source size, optionally restores the source
 * alpha, and overwrites the cached file. Each outcome goes to callBackToUi, which posts a JSON
 * event only for the "event_service" callback type. A shared AtomicInteger lets
 * doCancelCurrentTask stop the success callback of runs already in progress.
 */
package com.syneren.media.process.image.service.task

import com.alnedex.android.direct.service.bean.FileType
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.bean.param.FileUploadParamBuilder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.mpl.opencv.sketch.OpenCvSketchUtil
import com.syneren.android.util.FileDescUtil
import com.syneren.media.process.image.bean.ImageProcessResult
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.bean.createSuccessImageProcessResult
import com.syneren.media.process.image.service.task.media.process.OpencvSketchLocalCaller
import com.syneren.media.process.image.service.task.tool.ProcessedFileNameTool
import com.syneren.media.process.image.util.BitmapResolveUtil
import com.callevex.android.library.util.FileFormatUtil

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 横屏
 */
class LanscopeTask(context: Context) : ImageProcessTask(context) {

    companion object {
        const val ACTION = "landscape"
    }

    /**
     * Generation counter shared by all doProcess calls on this instance; a run that sees a
     * different value at the end treats itself as cancelled.
     */
    private val cancelGeneration = AtomicInteger()

    override fun doProcess(processServiceParam: ImageProcessServiceParam) {
        val processedFile =
            AppPersistRepository.get().getFile("Images", getProcessedFileName(processServiceParam))
        val processResult = ImageProcessResult()
        // Snapshot taken before any async work; e.g. snapshot 0, then a cancel makes the counter
        // 1, so the check at the end sees 0 != 1 and skips the success callback.
        val generation = cancelGeneration.get()
        // 已经处理过，获取本地的结果
        if (processedFile.exists()) {
            // The cached path returns at once and never consults the generation counter.
            processResult.createSuccessImageProcessResult(processedFile.absolutePath, ACTION)
            callBackToUi(processServiceParam, processResult)
            return
        }
        BitmapResolveUtil.resolvePath(context, processServiceParam.imageFileDesc)
            .onSuccess {
                // The remaining work runs in a GlobalScope coroutine on Dispatchers.Default, so
                // callBackToUi is called from a background thread rather than the caller's thread.
                GlobalScope.launch {
                    // 提供上传参数builder
                    val fileDesc = FileDescUtil.resolve(it)
                    val fileToLoad = File(fileDesc.path)
                    val fileToLoadUri = FileProviderHolder.getUriForFile(fileToLoad)
                    // The source bitmap is decoded to supply its width and height for rescaling
                    // and its pixels for the alpha merge; null means the file cannot be decoded
                    // and the run ends as "fail".
                    val sourceBitmap = BitmapFactory.decodeFile(fileDesc.path)
                    if (sourceBitmap == null) {
                        processResult.name = "fail"
                        processResult.message = "bitmap create fail from ${processServiceParam.imageFileDesc}"
                        callBackToUi(processServiceParam, processResult)
                        return@launch
                    }
                    val fileUploadParam =
                        FileUploadParamBuilder.aFileUploadParam()
                            .withFile(fileToLoad)
                            .withFileKey("file")
                            .withUri(fileToLoadUri)
                            .withFileType(FileType.IMAGE)
                            .withMimeType("image/${FileFormatUtil.getFormatByFile(fileToLoad)}")
                            .build()
                    // The transform is given processedFile's path as its target, and onSuccess
                    // receives a path that is decoded fresh below.
                    OpencvSketchLocalCaller.transLandscape(fileUploadParam, processedFile.absolutePath)
                        .onProgressChange { name, progress -> }
                        .onSuccess {
                            GlobalScope.launch {
                                val bitmap = BitmapFactory.decodeFile(it)
                                if (bitmap != null) {
                                    // The output is resized to the source's dimensions, so the
                                    // saved image matches the input size.
                                    val afterZoom =
                                        BitmapResolveUtil.zoomImg(bitmap, sourceBitmap.width, sourceBitmap.height)

                                    // Only keepAlpha == 1 merges the source alpha into the result;
                                    // any other value saves an RGB_565 copy, which has no alpha
                                    // channel.
                                    if (processServiceParam.keepAlpha == 1) {
                                        // This overwrites the cache file checked at the start, so
                                        // later calls for the same input return it directly.
                                        FileOutputStream(processedFile).use { out ->
                                            OpenCvSketchUtil.transBitMapAlpha(
                                                context, sourceBitmap, afterZoom
                                            ).compress(
                                                Bitmap.CompressFormat.PNG, 100,
                                                out
                                            )
                                        }
                                    } else {
                                        FileOutputStream(processedFile).use { out ->
                                            afterZoom.copy(Bitmap.Config.RGB_565, true).compress(
                                                Bitmap.CompressFormat.PNG, 100,
                                                out
                                            )
                                        }
                                    }
                                    // The file is written even when cancelled; only the success
                                    // callback is skipped.
                                    if (generation == cancelGeneration.get()) {
                                        processResult.createSuccessImageProcessResult(it, ACTION)
                                        callBackToUi(processServiceParam, processResult)
                                    }
                                } else {
                                    processResult.name = "fail"
                                    processResult.message = "bitmap create fail from ${processServiceParam.imageFileDesc}"
                                    callBackToUi(processServiceParam, processResult)
                                }
                            }
                        }.onFail { status, message ->
                            processResult.name = "fail"
                            processResult.message = "bitmap create fail from ${processServiceParam.imageFileDesc}"
                            callBackToUi(processServiceParam, processResult)
                        }.execute()
                }
            }.onFail { status, message ->
                processResult.name = "fail"
                processResult.message = "bitmap create fail from ${processServiceParam.imageFileDesc}"
                callBackToUi(processServiceParam, processResult)
            }.execute()
    }

    /**
     * Callback types other than "event_service" are ignored, and a missing "event_name" key makes
     * the !! throw a NullPointerException.
     */
    fun callBackToUi(processServiceParam: ImageProcessServiceParam, processResult: ImageProcessResult) {
        if (processServiceParam.callBackType == "event_service") {
            val callBackParam = processServiceParam.callBackParam
            EventService.postWith(callBackParam["event_name"]!!, JsonUtil.toJson(mapOf("param" to callBackParam, "result" to processResult)))
        }
    }

    override fun doCancelCurrentTask() {
        // This only moves the generation on; runs started before it skip their success callback.
        cancelGeneration.incrementAndGet()
    }

    /**
     * The name depends on ACTION and the parameters, so identical requests map to the same cache
     * file.
     */
    private fun getProcessedFileName(processServiceParam: ImageProcessServiceParam): String {
        return ProcessedFileNameTool.getProcessedFileName(ACTION, processServiceParam)
    }

}
