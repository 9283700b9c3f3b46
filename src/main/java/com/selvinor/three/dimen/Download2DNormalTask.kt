/*
 * Downloads a single 2D image or GIF from a URL and reports where it was stored through the
 * BaseStatefulCallBack result. execute passes startDownload to AppScheduling.schedule, which calls
 * MaterialDataPrepareProxy.invokeFileDownloadPrepareWork. Its result callback, onDownloadResult,
 * turns the J3OLoadingResult into either a path string or a failure. The assembly state and
 * progress callbacks are accepted but do nothing.
 */
package com.selvinor.three.dimen

import android.text.TextUtils
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import java.io.File

class Download2DNormalTask(
    private val url: String,
    private val gif: Boolean
) : BaseStatefulCallBack<String>() {

    override fun execute() {
        AppScheduling.schedule { startDownload(url, gif, this) }
    }

    companion object {

        private fun startDownload(url: String, gif: Boolean, task: Download2DNormalTask) {
            // An empty URL fails at once with code 404 and never reaches the download proxy.
            if (url.isEmpty()) {
                task.invokeFailThisThread(404, "normal 3d is empty!")
                return
            }
            val materialDataPrepareProxy = MaterialDataPrepareProxy()
            materialDataPrepareProxy.invokeFileDownloadPrepareWork(
                url,
                if (gif) "anime/expression" else "custom",
                false,
                { state, assembleState -> onAssembleState(state, assembleState) },
                { result -> onDownloadResult(url, task, result) },
                object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {}
                }
            )
        }

        private fun onDownloadResult(
            url: String,
            task: Download2DNormalTask,
            state: J3OLoadingResult
        ) {
            WorkEditDataPrepareProxy.logger.info("2d img {} result {}", url, state)
            // Success needs both the result flag and a non-empty j3oFileName; anything else falls
            // to the 401 failure below.
            if (state.result && !TextUtils.isEmpty(state.j3oFileName)) {
                // Splits on the platform separator and keeps the last segment, so
                // "/data/img/a.png" yields "a.png"; a path with no separator comes back whole.
                val pathName =
                    state.localPath.split(File.separatorChar.toString()).last()
                task.invokeSuccessThisThread(
                    if (state.j3oFileName.endsWith(".zip")) state.localPath else pathName
                )
            } else {
                task.invokeFailThisThread(401, "subTitle download is empty!")
            }
        }

        private fun onAssembleState(state: Int, assembleState: ThreeDimenAssembleState) {
            // ignore assemble state
        }
    }
}
