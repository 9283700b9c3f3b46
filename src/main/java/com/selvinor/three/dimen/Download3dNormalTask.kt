/*
 * Prepares one 3D material described by the "mPack" of a draft entry and reports the resulting j3o
 * file name. startDownload runs through AppScheduling.schedule and parses mPack as
 * ThreeDimenMaterialInfoResp. DIY materials, marked by type -1 or a negative id, go through
 * invokeDiyThreeDimenMaterialPrepareWork with the parsed packRes. All other materials go through
 * invokeThreeDimenMaterialPrepareWork. Both result callbacks apply the same check and finish the
 * task with success or a 401 failure, while fail messages, assembly state and progress updates are
 * received and ignored.
 */
package com.selvinor.three.dimen

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

class Download3dNormalTask(private val normalObj: JSONObject?) : BaseStatefulCallBack<String>() {

    override fun execute() {
        AppScheduling.schedule { startDownload(normalObj, this) }
    }

    companion object {
        private fun startDownload(normalObj: JSONObject?, task: Download3dNormalTask) {
            // Null or empty input fails with 404.
            if (normalObj == null || normalObj.isEmpty()) {
                task.invokeFailThisThread(404, "normal 3d is empty!")
                return
            }
            // An empty or missing mPack goes to the 504 failure at the end.
            if (!TextUtils.isEmpty(normalObj.getString("mPack"))) {
                val materialDataPrepareProxy = MaterialDataPrepareProxy()
                val infoResp = JsonUtil.parseObject(
                    normalObj.getString("mPack"),
                    ThreeDimenMaterialInfoResp::class.java
                )
                // An mPack that does not parse fails with 402 before any proxy call.
                if (infoResp == null) {
                    task.invokeFailThisThread(402, "normal 3d infoResp is exception!")
                    return
                }
                // Either marker selects the DIY path: type 3 with id -5 is DIY, and so is type -1
                // with id 12.
                if (infoResp.type == -1 || infoResp.id < 0) {
                    // diy 3d元素模型
                    if (normalObj.getJSONObject("mPack")
                            .getString("packRes") == null
                    ) {
                        task.invokeFailThisThread(402, "diy normal 3d mPack or packRes is null!")
                        return
                    }
                    val packRes: String =
                        normalObj.getJSONObject("mPack").getString("packRes")
                    // A null packRes was rejected above; an empty one fails with 402 in the else
                    // branch.
                    if (packRes.isNotEmpty()) {
                        val diyInfoResp = JsonUtil.parseObject(
                            normalObj.getJSONObject("mPack").getString("packRes"),
                            DiyThreeDimenMaterialInfoResp::class.java
                        )
                        materialDataPrepareProxy.invokeDiyThreeDimenMaterialPrepareWork(
                            diyInfoResp,
                            { code, extra, message -> onFailMessage(code, extra, message) },
                            { result -> onWorkEditArtsListener(infoResp, task, result) }
                        )
                    } else {
                        task.invokeFailThisThread(402, "diy normal 3d infoResp is exception!")
                    }
                } else {
                    materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                        infoResp,
                        { state, assembleState -> onAssembleState(state, assembleState) },
                        { result -> onGetMaterialPrepareWork(infoResp, task, result) },
                        object : FileProgressListener {
                            override fun onProgressChange(progressPercent: Int) {}
                        }
                    )
                }
            } else {
                task.invokeFailThisThread(504, "mPack is null!")
            }
        }

        /**
         * Result handler for the DIY path; success needs the result flag and a non-empty
         * j3oFileName, and that file name becomes the task value.
         */
        private fun onWorkEditArtsListener(
            infoResp: ThreeDimenMaterialInfoResp,
            task: Download3dNormalTask,
            state: J3OLoadingResult
        ) {
            WorkEditDataPrepareProxy.logger.info(
                " infoResp " + infoResp.typeName + " " + JSON.toJSONString(
                    state
                )
            )
            if (state.result && !TextUtils.isEmpty(state.j3oFileName)) {
                task.invokeSuccessThisThread(state.j3oFileName)
            } else {
                task.invokeFailThisThread(401, "normal download fail!")
            }
        }

        /**
         * Applies the same check for the regular path; the two handlers differ only in which proxy
         * call they are attached to.
         */
        private fun onGetMaterialPrepareWork(
            infoResp: ThreeDimenMaterialInfoResp,
            task: Download3dNormalTask,
            state: J3OLoadingResult
        ) {
            WorkEditDataPrepareProxy.logger.info(
                " infoResp " + infoResp.typeName + " " + JSON.toJSONString(
                    state
                )
            )
            if (state.result && !TextUtils.isEmpty(state.j3oFileName)) {
                task.invokeSuccessThisThread(state.j3oFileName)
            } else {
                task.invokeFailThisThread(401, "normal download fail!")
            }
        }

        private fun onFailMessage(code: Int, extra: Int, message: String) {
            // ignore fail message
        }

        private fun onAssembleState(state: Int, assembleState: ThreeDimenAssembleState) {
            // ignore assemble state
        }
    }
}
