/*
 * Wraps each manuscript endpoint, plus one crash-upload setting, in a method that returns a
 * StatefulCallBack built by the same fluent chain. Each chain picks a callback factory and
 * resolves a relative path through APIUrls.getUrl. It then adds keys with putSpec to the
 * parameters that APIParams.basic() starts with, and ends with getTarget() and
 * buildCallerCallBack(). Endpoints typed to String use DefaultHttpStatefulCallBack. Endpoints with
 * a response class use MultiTypeHttpStatefulCallBack and pass it a fastjson TypeReference type.
 * Nothing in this class stores state or enforces an order between the calls.
 */
package com.alnedex.android.direct.service.api.trade

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Extends BaseSingleInstanceService but declares no instance fields, so each method's result
 * depends only on its arguments and on what APIUrls and APIParams supply.
 */
class ManuscriptsAPI : BaseSingleInstanceService() {


    /**
     * 稿件数据提交
     *
     *  请求参数：
     *    -- t_id：稿件 id
     *    -- album_url：图片链接地址
     *    -- video_url：视频链接地址
     *    -- draft_url：稿件链接地址
     *
     * **/
    fun commitManuscriptData(
        tid: Long,
        album_url: String = "",
        video_url: String = "",
        draft_url: String = ""
    ): StatefulCallBack<String> {

        // The three URL keys are passed to putSpec on every call, even when left at the
        // empty-string default; commitManuscriptData(5L) sends t_id=5 with album_url, video_url
        // and draft_url all empty.
        return DefaultHttpStatefulCallBack
            .newCallBack()
            .atUrl(APIUrls.getUrl("/commit/manuscript/info"))
            .withArg(
                APIParams.basic()
                    .putSpec("t_id", tid)
                    .putSpec("album_url", album_url)
                    .putSpec("video_url", video_url)
                    .putSpec("draft_url", draft_url)
                    .getTarget()
            )
            .buildCallerCallBack()


    }

    /**
     * 稿件确认提交
     *
     * 请求参数
     *    - t_id：稿件ID
     *    - d_id：深度评估信息ID
     *    - advice：提交建议
     *
     * **/

    fun commitManuscriptData(
        tid: Long, did: Long, advice: String
    ): StatefulCallBack<String> {

        // This overload needs all three arguments, so a call with (tid, did, advice) resolves here
        // and one with only tid resolves to the default-argument overload above.
        return DefaultHttpStatefulCallBack
            .newCallBack()
            .atUrl(APIUrls.getUrl("/commit/manuscript/advice"))
            .withArg(
                APIParams.basic()
                    .putSpec("t_id", tid)
                    .putSpec("d_id", did)
                    .putSpec("advice", advice)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 设置crash上传权限
     *
     * 请求参数：
     *   - crash: 上传权限
     *   - open_id: 渠道id
     *
     * **/

    fun crashApply(crash: Int, openId: String = ""): StatefulCallBack<CrashApplyResp> {
        // The anonymous TypeReference subclass keeps CrashApplyResp as the target type after
        // erasure; crash is sent as the given Int and open_id as an empty string when openId is
        // omitted.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<CrashApplyResp>(object : TypeReference<CrashApplyResp>() {}.type)
            .atUrl(APIUrls.getUrl("/user/crash/apply"))
            .withArg(
                APIParams
                    .basic()
                    .putSpec("crash", crash)
                    .putSpec("open_id", openId)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     *  获取稿件列表
     *
     *  请求参数
     *     --- upack：分页参数
     *
     */
    fun getManuscriptList(upack: String = ""): StatefulCallBack<ManuscriptListResp> {


        // upack is forwarded unchanged under the key "upack", and an empty string is sent when the
        // caller gives none.
        return MultiTypeHttpStatefulCallBack.newCallBack<ManuscriptListResp>(
            object :
                TypeReference<ManuscriptListResp>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/manuscript/list"))
            .withArg(
                APIParams
                    .basic()
                    .putSpec("upack", upack)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 请求参数：
     *    --- t_id: 稿件ID
     *
     * **/
    fun drawManuscript(tid: Long): StatefulCallBack<String> {
        // Sends only t_id on top of the basic parameters and types the reply as a plain String,
        // like cancelManuscript.
        return DefaultHttpStatefulCallBack
            .newCallBack()
            .atUrl(APIUrls.getUrl("/draw/manuscript"))
            .withArg(
                APIParams.basic()
                    .putSpec("t_id", tid)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     *  确定稿件信息
     *
     *  请求参数：
     *    --- t_id：稿件 id
     *    --- d_id：深度评估信息 id
     * **/
    fun determineManuscriptData(tid: Long, did: Long): StatefulCallBack<DeterimineManuscriptResp> {
        // Sends t_id and d_id together; the reply is mapped into DeterimineManuscriptResp through
        // its TypeReference, so renaming that class means changing both type arguments on the next
        // line.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<DeterimineManuscriptResp>(object : TypeReference<DeterimineManuscriptResp>() {}.type)
            .atUrl(APIUrls.getUrl("/determine/manuscript/info"))
            .withArg(
                APIParams.basic()
                    .putSpec("t_id", tid)
                    .putSpec("d_id", did)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 稿件撤销
     *
     * 请求参数：
     *    --- t_id：稿件ID
     *
     * **/
    fun cancelManuscript(tid: Long): StatefulCallBack<String> {

        // Same parameter shape as drawManuscript: t_id alone, with a String reply, differing only
        // in the path.
        return DefaultHttpStatefulCallBack
            .newCallBack()
            .atUrl(APIUrls.getUrl("/cancel/manuscript"))
            .withArg(
                APIParams
                    .basic()
                    .putSpec("t_id", tid)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 稿件详情
     *
     * 请求参数
     *   ----  t_id：稿件id
     *
     * **/


    fun getManuscriptDetail(tid: Long): StatefulCallBack<ManuscriptInfoResp> {

        // The reply is mapped to a single ManuscriptInfoResp; the list endpoints below map into
        // the same class.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<ManuscriptInfoResp>(object :
                TypeReference<ManuscriptInfoResp>() {}.type)
            .atUrl(APIUrls.getUrl("/get/manuscript/detail"))
            .withArg(
                APIParams
                    .basic()
                    .putSpec("t_id", tid)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 发布稿件信息列表
     *
     * **/
    fun publishManuscriptList(): StatefulCallBack<List<ManuscriptInfoResp>> {
        // Adds no keys beyond APIParams.basic(); the TypeReference captures
        // List<ManuscriptInfoResp> so the element type survives erasure.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<List<ManuscriptInfoResp>>(object : TypeReference<List<ManuscriptInfoResp>>() {}.type)
            .atUrl(APIUrls.getUrl("/publish/manuscript/list"))
            .withArg(
                APIParams
                    .basic()
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * 发布稿件信息
     *
     *  请求参数：
     *  ---- desc: 宣传话
     *  ---- title: 标题
     *  ---- type: 出版物类型
     *  ---- duration: 投放时间
     *  ---- end_day: 预期产品上线天数
     *  ---- reward: 奖励积分
     *  ---- deposit: 保证金积分
     *  ---- modify_count: 可修改次数
     *  ---- example_url: 样例地址
     **/

    fun publishManuscript(manuscriptReq: PublishManuscriptReq): StatefulCallBack<PublishManuscriptResp> {

        // Copies each PublishManuscriptReq field under a snake_case key, for example endDay to
        // end_day and exampleUrl to example_url. Keys and order must match updateManuscript, which
        // sends the same nine.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<PublishManuscriptResp>(object : TypeReference<PublishManuscriptResp>() {}.type)
            .atUrl(APIUrls.getUrl("/publish/manuscript"))
            .withArg(
                APIParams.basic()
                    .putSpec("desc", manuscriptReq.desc)
                    .putSpec("title", manuscriptReq.title)
                    .putSpec("type", manuscriptReq.type)
                    .putSpec("duration", manuscriptReq.duration)
                    .putSpec("end_day", manuscriptReq.endDay)
                    .putSpec("reward", manuscriptReq.reward)
                    .putSpec("deposit", manuscriptReq.deposit)
                    .putSpec("modify_count", manuscriptReq.modifyCount)
                    .putSpec("example_url", manuscriptReq.exampleUrl)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 更新发布稿件信息
     *
     * 请求参数：
     *   ---- t_id: 稿件id
     *   ---- desc: 宣传话
     *   ---- title: 标题
     *   ---- type: 出版物类型
     *   ---- duration: 投放时间
     *   ---- end_day: 预期产品上线天数
     *   ---- reward: 奖励积分
     *   ---- deposit: 保证金积分
     *   ---- modify_count: 可修改次数
     *   ---- example_url: 样例地址
     *
     * **/

    fun updateManuscript(tid: Long, manuscriptReq: PublishManuscriptReq): StatefulCallBack<PublishManuscriptResp> {

        // Same nine keys as publishManuscript, with t_id put first to name the manuscript being
        // changed; a field added to PublishManuscriptReq has to be put in both methods.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<PublishManuscriptResp>(object : TypeReference<PublishManuscriptResp>() {}.type)
            .atUrl(APIUrls.getUrl("/update/manuscript"))
            .withArg(
                APIParams.basic()
                    .putSpec("t_id", tid)
                    .putSpec("desc", manuscriptReq.desc)
                    .putSpec("title", manuscriptReq.title)
                    .putSpec("type", manuscriptReq.type)
                    .putSpec("duration", manuscriptReq.duration)
                    .putSpec("end_day", manuscriptReq.endDay)
                    .putSpec("reward", manuscriptReq.reward)
                    .putSpec("deposit", manuscriptReq.deposit)
                    .putSpec("modify_count", manuscriptReq.modifyCount)
                    .putSpec("example_url", manuscriptReq.exampleUrl)
                    .getTarget()
            )
            .buildCallerCallBack()
    }


    /**
     * 获取 draw 稿件信息列表
     *
     * **/

    fun drawManuscriptList(): StatefulCallBack<List<ManuscriptInfoResp>> {

        // Built exactly like publishManuscriptList apart from the path, so both replies share the
        // List<ManuscriptInfoResp> mapping.
        return MultiTypeHttpStatefulCallBack
            .newCallBack<List<ManuscriptInfoResp>>(object : TypeReference<List<ManuscriptInfoResp>>() {}.type)
            .atUrl(APIUrls.getUrl("/draw/manuscript/list"))
            .withArg(
                APIParams
                    .basic()
                    .getTarget()
            )
            .buildCallerCallBack()

    }


    companion object {

        /**
         * Held in the companion, so one logger serves every instance; being a var, any code can
         * replace it.
         */
        var logger: Logger = LoggerFactory.getLogger(ManuscriptsAPI::class.java)

    }


}
