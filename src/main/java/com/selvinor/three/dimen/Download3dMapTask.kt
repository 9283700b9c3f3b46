/*
 * Resolves model files for the 3D entries stored under one key of a draft JSON and writes each
 * result onto the entries as "modelPath". startDownload runs through AppScheduling.schedule and
 * groups the entries by the material id parsed from their "mPack". It then starts one
 * proxy.invokeDownload3dNormal task per distinct id and blocks on a CountDownLatch until each id
 * has reported success or failure. Progress text goes to proxy.assembleListener at the start,
 * after each finished id and at the end. The task itself reports success on every path; individual
 * failures show up only as an empty modelPath.
 */
package com.selvinor.three.dimen

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.worker.AssembleStatus
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import java.util.concurrent.CountDownLatch

class Download3dMapTask(
    private val draft3dObj: JSONObject,
    private val keyMap: String,
    private val proxy: WorkEditDataPrepareProxy,
    private val tag: String
) : BaseStatefulCallBack<String>() {

    override fun execute() {
        AppScheduling.schedule { startDownload(draft3dObj, keyMap, this, proxy, tag) }
    }

    companion object {

        private fun startDownload(draft3dObj: JSONObject, keyMap: String, task: Download3dMapTask, proxy: WorkEditDataPrepareProxy, tag: String) {
            // A missing or empty section counts as nothing to do and succeeds immediately.
            val itemJsonObj = draft3dObj.getJSONObject(keyMap)
            if (itemJsonObj == null || itemJsonObj.isEmpty()) {
                task.invokeSuccessThisThread("handle role 3d success!")
                return
            }
            // Groups entries by material id so that entries sharing one material trigger a single
            // download.
            val normalInfoMap: MutableMap<Long, ArrayList<JSONObject>> = HashMap()
            for (s in itemJsonObj.keys) {
                val normalObj = itemJsonObj.getJSONObject(s)
                if (normalObj != null) {
                    val mPack = normalObj.getString("mPack")
                    // Entries without an mPack string, or whose mPack does not parse, are left out
                    // and get no modelPath.
                    if (mPack == null || mPack.isEmpty()) {
                        continue
                    }
                    val infoResp = JsonUtil.parseObject(normalObj.getString("mPack"), ThreeDimenMaterialInfoResp::class.java)
                    if (infoResp != null) {
                        // For example, three entries with ids 7, 7 and 9 give {7: [a, b], 9: [c]},
                        // so only two downloads start.
                        val list = normalInfoMap[infoResp.id] ?: ArrayList()
                        list.add(normalObj)
                        normalInfoMap[infoResp.id] = list
                    }
                }
            }
            if (normalInfoMap.isEmpty()) {
                task.invokeSuccessThisThread("handle normal 3d map success!")
                return
            }
            val idList: MutableList<Long> = ArrayList()
            idList.addAll(normalInfoMap.keys)
            WorkEditDataPrepareProxy.logger.info("keymap $keyMap download 3d map size is ${idList.size}")
            proxy.assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_3D_NORMAL,
                "开始加载作品${tag}素材数据 0/${idList.size}",
                0
            )
            // Counts one per distinct id; each success or failure callback counts down once.
            var countDownLatchWp = CountDownLatch(idList.size)
            for (infoMapId in idList) {
                val array = normalInfoMap[infoMapId]!!
                proxy.invokeDownload3dNormal(
                    array[0]
                ).onSuccess {
                    for (item in array) {
                        // The downloaded result string is copied into every entry of the group.
                        item["modelPath"] = it
                    }
                    normalInfoMap.remove(infoMapId)
                    countDownLatchWp.countDown()
                    proxy.assembleListener.onWorkEditAssembleStatusChange(
                        AssembleStatus.DOWN_LOAD_3D_NORMAL,
                        "开始加载作品${tag}素材数据 ${idList.size - countDownLatchWp.count}/${idList.size}",
                        0
                    )
                }.onFail { code, message ->
                    for (item in array) {
                        // On failure, each entry in the group still gets a modelPath, set to an
                        // empty string.
                        item["modelPath"] = ""
                    }
                    normalInfoMap.remove(infoMapId)
                    countDownLatchWp.countDown()
                    proxy.assembleListener.onWorkEditAssembleStatusChange(
                        AssembleStatus.DOWN_LOAD_3D_NORMAL,
                        "开始加载作品${tag}素材数据 ${idList.size - countDownLatchWp.count}/${idList.size}",
                        0
                    )
                }.execute()
            }
            WorkEditDataPrepareProxy.logger.info("invokeDownload3dMap wait ……")
            // Blocks the scheduled thread until every id has counted down through either callback.
            countDownLatchWp.await()
            WorkEditDataPrepareProxy.logger.info("invokeDownload3dMap finish ……")
            proxy.assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_3D_NORMAL,
                "作品${tag}素材数据加载完成${idList.size}/${idList.size}",
                0
            )
            // Reached whether or not any of the individual downloads failed.
            task.invokeSuccessThisThread("handle normal 3d map success!")
        }
    }
}
