/*
 * Downloads the font or voice file named in a subtitle JSON object and reports its local location
 * as a small JSON object. execute passes startDownload to AppScheduling.schedule. startDownload
 * checks the object, picks the URL key according to isFont and starts
 * MaterialDataPrepareProxy.invokeFileDownloadPrepareWork. That call's result callback,
 * onSubTitleResult, either builds the success payload or reports failure. Assembly state and
 * progress updates are ignored.
 */
package com.selvinor.three.dimen

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import java.io.File

class Download3DSubTitlesTask(
    private val subTitleObj: JSONObject?,
    private val isFont: Boolean
) : BaseStatefulCallBack<JSONObject>() {

    override fun execute() {
        AppScheduling.schedule { startDownload(subTitleObj, this, isFont) }
    }

    companion object {

        private fun startDownload(
            subTitleObj: JSONObject?,
            task: Download3DSubTitlesTask,
            isFontUrl: Boolean
        ) {
            // A null or empty object fails with 400 before any URL is read.
            if (subTitleObj == null || subTitleObj.isEmpty()) {
                task.invokeFailThisThread(400, "subTitleObj is empty!")
                return
            }
            // isFont selects "fontHttpUrl", otherwise "wordVoicePath"; a missing key gives null
            // and fails the check below.
            val httpUrl = if (isFontUrl) subTitleObj.getString("fontHttpUrl") else subTitleObj.getString("wordVoicePath")
            if (TextUtils.isEmpty(httpUrl)) {
                task.invokeFailThisThread(400, "subTitle url is empty!")
                return
            }
            val materialDataPrepareProxy = MaterialDataPrepareProxy()
            materialDataPrepareProxy.invokeFileDownloadPrepareWork(
                httpUrl,
                if (isFontUrl) "font" else "voice",
                false,
                { state, assembleState -> onAssembleState(state, assembleState) },
                { result -> onSubTitleResult(subTitleObj, task, result) },
                object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {}
                }
            )
        }

        private fun onSubTitleResult(
            subTitleObj: JSONObject,
            task: Download3DSubTitlesTask,
            state: J3OLoadingResult
        ) {
            // The "text" field is read only for this log line.
            WorkEditDataPrepareProxy.logger.info("subtitle text {} result {}", subTitleObj.getString("text"), state)
            if (state.result && !TextUtils.isEmpty(state.j3oFileName)) {
                // Keeps the last path segment, so "/files/voice/w1.mp3" gives "w1.mp3".
                val wordPathName = state.localPath.split(File.separatorChar.toString())
                    .last()
                // The success payload carries the bare file name under aiWordsPathName and the
                // full local path under aiWordsPath.
                val wordObj = JSONObject()
                wordObj["aiWordsPathName"] = wordPathName
                wordObj["aiWordsPath"] = state.localPath
                task.invokeSuccessThisThread(wordObj)
            } else {
                task.invokeFailThisThread(401, "subTitle download is empty!")
            }
        }

        private fun onAssembleState(state: Int, assembleState: ThreeDimenAssembleState) {
            // ignore assemble state
        }
    }
}
