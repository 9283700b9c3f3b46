/*
 * Downloads a video and a watermark image into temp files, then hands back the video path through
 * a stateful callback while publishing progress events. prepare must run before execute. It
 * registers two weighted steps, fetches both files, and records whether the video fetch succeeded.
 * The callback from execute fails with code 410 if that fetch failed; otherwise it auto-moves the
 * second step, delivers the path, and completes the step. Each progress change from the helper
 * comes back through onProgressChanged and is posted under "video_water_mask_progress", tagged
 * with the video URL.
 */
package com.brinotia.android.media.video.process.proxy

import android.content.Context

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.android.AndroidResourceImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.service.third.network.ProgressListener
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.util.FileFormatUtil
import com.callevex.android.library.util.StepItem
import com.callevex.android.library.util.StepListener
import com.callevex.android.library.util.StepProgressHelper

import java.io.FileOutputStream

import org.slf4j.LoggerFactory

class VideoWaterMaskProxy : StepListener {
    companion object {
        private val logger = LoggerFactory.getLogger(VideoWaterMaskProxy::class.java)
        /**
         * Tags a download; only video downloads update the progress steps.
         */
        private var DOWNLOAD_WHAT_VIDEO = 1
        private var DOWNLOAD_WHAT_WATER_MASK = 2
    }

    var inputVideoFile: String = ""
    var waterMaskPath: String = ""

    var left: Int = 0
    var top: Int = 0

    var processingVideoUrl: String = ""
    /**
     * Holds the video download's outcome; the callback checks it before doing any work.
     */
    private var downloadOk = true
    val stepProgressHelper = StepProgressHelper()

    fun prepare(context: Context, videoUrl: String, videoId: String, waterMaskUrl: String, left: Int, top: Int) {
        processingVideoUrl = videoUrl

        stepProgressHelper.begin()
        // The two weights, 0.99 and 0.01, sum to 1, and all steps are added before build.
        stepProgressHelper.addStep(StepItem("download", 0.99f, 0f))
        stepProgressHelper.addStep(StepItem("add_water_mask", 0.01f, 0f))
        stepProgressHelper.listener(this)
        stepProgressHelper.build()

        this.left = left
        this.top = top

        FileFormatUtil.getFormatByUri(videoUrl)

        // The temp name is fixed, so each prepare overwrites the previous download.
        inputVideoFile = AppPersistRepository.get().getTempFile("processing.mp4").absolutePath
        downloadOk = downloadFile(videoUrl, inputVideoFile, DOWNLOAD_WHAT_VIDEO)

        waterMaskPath = AppPersistRepository.get()
            .getTempFile("water_mask.${FileFormatUtil.getFormatByUri(waterMaskUrl)}")
            .absolutePath
        // Local resources are copied straight from a stream; if no stream is returned, nothing is
        // written.
        if (AndroidResourceImageLoader.isFile(waterMaskUrl)) {
            AndroidResourceImageLoader.getInputStream(context, waterMaskUrl)?.use {
                FileOutputStream(waterMaskPath).use { out -> it.copyTo(out) }
            }
        } else {
            // This result is not kept; only the video's outcome decides whether execute fails.
            downloadFile(waterMaskUrl, waterMaskPath, DOWNLOAD_WHAT_WATER_MASK)
        }
    }


    private fun downloadFile(url: String, targetFile: String, what: Int): Boolean {
        // Writes to "<target>.temp" and passes the final path too; the returned Boolean is what
        // prepare stores as downloadOk.
        return HttpUtil.downloadFileAtThisThread(
            url,
            "${targetFile}.temp",
            targetFile,
            object : ProgressListener {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                    if (what == DOWNLOAD_WHAT_VIDEO) {
                        stepProgressHelper.visit("download") {
                            // For example, 5,000 of 20,000 bytes gives 0.25, and done forces the
                            // value to 1.
                            it.progress = if (done) {
                                1f
                            } else {
                                bytesRead.toFloat() / contentLength
                            }
                        }
                        stepProgressHelper.notifyChange()
                    }

                }
            })
    }

    /**
     * No work happens here; it all runs when the returned callback's execute is called.
     */
    fun execute(): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                try {
                    if (!downloadOk) throw IllegalStateException("download fail")
                    val duration = try {
                        MediaFileUtil.queryVideoInfo(inputVideoFile).duration
                    } catch (t: Throwable) {
                        // Falls back to 60,000 ms when the duration query throws.
                        60_000L
                    }

                    // The step auto-moves over half the duration; for example, a 60 s clip gives
                    // 30,000 ms.
                    stepProgressHelper.autoMove("add_water_mask", (duration * 0.5f).toLong())

                    val inputVideoFile = inputVideoFile


                    // Success is delivered on this thread before the step is marked complete.
                    invokeSuccessThisThread(inputVideoFile)


                    stepProgressHelper.visit("add_water_mask") {
                        it.progress = 1f
                    }
                    stepProgressHelper.notifyChange()

                } catch (t: Throwable) {
                    logger.error("execute fail", t)
                    // Every failure, including a failed download, reaches callers as code 410 on
                    // the UI thread.
                    invokeFailOnUiThread(410, t.message.toString())
                } finally {
                    // The progress event is cleared after both success and failure.
                    EventService.clear("video_water_mask_progress")
                }
            }

        }
    }

    override fun onProgressChanged(progress: Float) {
        // Each post carries the URL, so listeners can tell apart progress for different videos.
        EventService.postWith(
            "video_water_mask_progress", JsonMapUtil.jsonMapOf(
                "video_url" to processingVideoUrl,
                "progress" to progress
            )
        )
    }

}
