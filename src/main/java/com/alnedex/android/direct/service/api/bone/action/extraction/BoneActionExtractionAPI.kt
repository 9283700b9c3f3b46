/*
 * Wraps the motion-capture HTTP endpoints in StatefulCallBack objects that callers set up and then
 * execute. Each request targets an APIUrls path and sends APIParams.basic() plus its own fields.
 * The status poll converts the API response into a BoneActionExtractionResultWrapper through
 * BoneActionExtractionResultCreator. The list and permission queries forward the parsed response
 * unchanged. When DEBUG is set, the status, commit and permission calls skip the network and
 * deliver fixed results on DispatcherSet instead. Status and permission wait briefly before
 * delivering, while commit delivers at once. The shared cver value is sent with every commit.
 */
package com.alnedex.android.direct.service.api.bone.action.extraction

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultCreator
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultWrapper
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultWrapperOnApi
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionVideoResultWithAction
import com.alnedex.android.direct.service.bean.bone.action.extraction.createExampleBoneActionExtractionResult
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.DispatcherSet
import kotlinx.coroutines.launch

/**
 * In the methods that return an overridden callback, the request is built inside execute(), so
 * nothing is sent until the caller executes the returned callback.
 */
class BoneActionExtractionAPI : BaseSingleInstanceService() {
    companion object {
        /**
         * When true, the status, commit and permission calls return canned results instead of
         * contacting the server; the list query ignores it.
         */
        val DEBUG: Boolean = false
        /**
         * These are the codes callers compare against result.code and result.biz_code; of them,
         * only RESULT_CODE_FAIL is assigned within this class.
         */
        val RESULT_CODE_QUEUE = 402
        val RESULT_CODE_FAIL = 403
        val RESULT_BIZ_CODE_PEOPLE_TOO_MUCH = 302
        val RESULT_BIZ_CODE_PEOPLE_NOT_FULL = 303
        val RESULT_BIZ_CODE_NOT_PEOPLE = 401
        /**
         * Client version sent as c_ver on each commit; since it is a var, a change only affects
         * commits built afterwards.
         */
        var cver = "V101"
    }

    /**
     * Polls one task's status and always finishes through invokeSuccessThisThread, even when the
     * request fails, so callers must inspect result.code rather than wait for a fail callback.
     */
    fun motionStatus2(taskId: Long): StatefulCallBack<BoneActionExtractionResultWrapper> = object : BaseStatefulCallBack<BoneActionExtractionResultWrapper>() {
        override fun execute() {
            if (DEBUG) {
                DispatcherSet.launch {
                    Thread.sleep(3_000)
                    val result = BoneActionExtractionResultWrapper()
                    result.code = 200
                    result.msg = "OK"
                    result.biz_code = 0
                    result.data = createExampleBoneActionExtractionResult()
                    invokeSuccessThisThread(result)
                }
            } else {
                // One result object is filled by whichever handler runs and is then delivered.
                val result = BoneActionExtractionResultWrapper()
                val api = MultiTypeHttpStatefulCallBack
                    .newCallBack<BoneActionExtractionResultWrapperOnApi>(
                        object : TypeReference<BoneActionExtractionResultWrapperOnApi>() {}.type
                    )
                    .atUrl(APIUrls.getUrl("/motion/task/status"))
                api
                    .withArg(APIParams.basic().putSpec("task_id", taskId).target)
                    .parseFromRoot()
                    .buildCallerCallBack()
                    .onSuccess {
                        // When data is present and the code is 200, the data is converted; with
                        // any other code, the code and message are kept but no data is set. In
                        // both cases biz_code is forced to 0.
                        val d1 = it.data
                        if (d1 != null) {
                            if (it.code == 200) {
                                result.code = it.code
                                result.msg = it.msg
                                result.biz_code = 0
                                result.data =
                                    BoneActionExtractionResultCreator.convertBoneActionExtractionResultOnApi(d1)
                            } else {
                                result.code = it.code
                                result.msg = it.msg
                                result.biz_code = 0
                            }
                        } else {
                            // Without data, a 200 is turned into RESULT_CODE_FAIL and other codes
                            // pass through, while the server's biz_code is kept. For example, code
                            // 200 with biz_code 302 arrives as code 403 and biz_code 302.
                            if (it.code == 200) {
                                result.code = RESULT_CODE_FAIL
                            } else {
                                result.code = it.code
                            }
                            result.msg = it.msg
                            result.biz_code = it.biz_code
                        }
                        invokeSuccessThisThread(result)
                    }
                    .onFail { code: Int, msg: String ->
                        result.code = code
                        result.msg = msg
                        // A request failure is also delivered as success, carrying the failure
                        // code and message, with no data or biz_code assigned here.
                        invokeSuccessThisThread(result)
                    }
                    .execute()
            }
        }
    }


    /**提交任务*/
    fun motionCaptureCommit(url: String, name: String, videoInfoParam: VideoInfoParam, boneId: Int = 0):StatefulCallBack<Int> = (
            if (DEBUG) {
                // The debug commit succeeds immediately with the value 100.
                object : BaseStatefulCallBack<Int>() {
                    override fun execute() {
                        DispatcherSet.launch {
                            invokeSuccessThisThread(100)
                        }
                    }
                }
            } else {
                // The builder's callback is returned as is, with no onSuccess or onFail attached,
                // so the caller adds its own handlers and receives the parsed Int without
                // conversion.
                MultiTypeHttpStatefulCallBack
                    .newCallBack<Int>(object : TypeReference<Int>(){}.type)
                    .atUrl(APIUrls.getUrl("/motion/apply"))
                    .withArg(
                        APIParams.basic()
                            .putSpec("video_url", url)
                            .putSpec("video_info", videoInfoParam)
                            .putSpec("action_name", name)
                            .putSpec("c_ver", cver)
                            .putSpec("bone_id", boneId)
                            .target
                    )
                    .buildCallerCallBack()
            }
            )



    /**
     * Fetches video results for the given action ids; there is no debug path, and success and
     * failure are forwarded unchanged to this callback.
     */
    fun queryMotionVideoForIdList(actionIdList: List<Long>):StatefulCallBack<BoneActionExtractionVideoResultWithAction> = object : BaseStatefulCallBack<BoneActionExtractionVideoResultWithAction>() {
        override fun execute() {
            val api = MultiTypeHttpStatefulCallBack
                .newCallBack<BoneActionExtractionVideoResultWithAction>(
                    object : TypeReference<BoneActionExtractionVideoResultWithAction>() {}.type
                )
                .atUrl(APIUrls.getUrl("/motion/query_list"))
            api
                .withArg(APIParams.basic().putSpec("action_id_list", actionIdList).target)
                .buildCallerCallBack()
                .onSuccess {
                    invokeSuccessThisThread(it)
                }
                .onFail { code: Int, msg: String -> invokeFailThisThread(code, msg) }
                .execute()
        }
    }


    /**
     * Asks the server whether motion capture is permitted; in debug mode it grants permission
     * after one second.
     */
    fun queryPermission(): StatefulCallBack<QueryPermissionResp> = object : BaseStatefulCallBack<QueryPermissionResp>() {
        override fun execute() {
            if (DEBUG) {
                DispatcherSet.launch {
                    Thread.sleep(1000)
                    val result = QueryPermissionResp()
                    result.permission = true
                    invokeSuccessThisThread(result)
                }
            } else {
                MultiTypeHttpStatefulCallBack
                    .newCallBack<QueryPermissionResp>(object : TypeReference<QueryPermissionResp>() {}.type)
                    .atUrl(APIUrls.getUrl("/motion/permission"))
                    .withArg(APIParams.basic().target)
                    .buildCallerCallBack()
                    .onSuccess {
                        invokeSuccessThisThread(it)
                    }
                    .onFail { code: Int, msg: String -> invokeFailThisThread(code, msg) }
                    .execute()
            }
        }
    }
}
