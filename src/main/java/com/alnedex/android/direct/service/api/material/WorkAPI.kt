/*
 * Builds request callbacks for the work endpoints and /recom/emoij/words. Each method runs the
 * same chain: create a callback for the expected response type, set the URL through
 * APIUrls.getUrl, attach APIParams.basic() plus method-specific keys added with putSpec, then
 * return what buildCallerCallBack produces. Most methods use MultiTypeHttpStatefulCallBack with a
 * fastjson TypeReference; workList instead supplies its own ResponseDataParser to accept two body
 * shapes, and workOffline uses DefaultHttpStatefulCallBack with no response type.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.ResponseDataParser
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.BatchWorkBaseResp

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class WorkAPI : BaseSingleInstanceService() {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(WorkAPI::class.java)
    }


    /**
     * 表情包热搜词
     */
    fun emoijWords() = MultiTypeHttpStatefulCallBack
        .newCallBack<List<String>>(
            object : TypeReference<List<String>>() {}.type)
        .atUrl(APIUrls.getUrl("/recom/emoij/words"))
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()


    /**
     * Always sends version 3 alongside words; the anonymous TypeReference subclass keeps the
     * generic response type available at runtime for fastjson.
     */
    fun searchWorkList(words: String = "") =
        MultiTypeHttpStatefulCallBack.newCallBack<WorkInfoListResp>(object :
            TypeReference<WorkInfoListResp>() {}.type)
            .atUrl(APIUrls.getUrl("/play_script/work/search/words"))
            .withArg(
                APIParams.basic()
                    .putSpec("words", words)
                    .putSpec("version", 3)
                    .target
            ).buildCallerCallBack()


    /**
     * Defaults send an empty upack, count 10, scenario 520 and type 0; each is always included in
     * the request.
     */
    fun workList(upack: String = "", count: Int = 10, scenario: Int = 520, type: Int = 0) =
        CommonHttpStatefulCallBack.newCallBack<WorkInfoListResp>(object :
            ResponseDataParser<WorkInfoListResp> {
            override fun parse(jsonString: String): WorkInfoListResp {
                // First reads the body as a bare JSON array of works and wraps it into a new
                // WorkInfoListResp.
                try {
                    val listType = object : TypeReference<List<WorkBaseInfoResp>>() {}.type
                    val workList = JsonUtil.parseObject<List<WorkBaseInfoResp>>(
                        jsonString,
                        listType)
                    val resp = WorkInfoListResp()
                    // A null array still returns an empty response here; only an exception reaches
                    // the object parse below.
                    if (workList != null) {
                        resp.workList.addAll(workList)
                    }
                    return resp
                } catch (e: Exception) {
                }
                // Fallback for a body shaped as a WorkInfoListResp object; because apply is
                // inline, the return inside it exits parse, so a null result becomes an empty
                // response and parse never yields null.
                return JsonUtil.parseObject(jsonString, WorkInfoListResp::class.java).apply {
                    if (this == null) {
                        return WorkInfoListResp()
                    }
                }
            }
        })
            .atUrl(APIUrls.getUrl("/play_script/scenario/work/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("upack", upack)
                    .putSpec("scenario", scenario)
                    .putSpec("count", count)
                    .putSpec("type", type)
                    .target
            ).buildCallerCallBack()

    /**
     * 获取作品列表 批量接口（带单条广告）
     */
    fun workListWithBanner(upack: String = "", count: Int = 10, scenario: Int = 520) =
        MultiTypeHttpStatefulCallBack.newCallBack<BatchWorkBaseResp>(object :
            TypeReference<BatchWorkBaseResp>() {}.type)
            .atUrl(APIUrls.getUrl("/play_script/scenario/work/batch"))
            .withArg(
                APIParams.basic()
                    .putSpec("upack", upack)
                    .putSpec("ad", true)
                    .putSpec("scenario", scenario)
                    .putSpec("count", count)
                    .target
            ).buildCallerCallBack()


    /**
     * Sends work_id with has_learn true and has_rela false by default, matching the learn and
     * rela_list parts of WorkDetailResp.
     */
    fun workDetail(
        workId: Long,
        cpack: String = "",
        hasLearn: Boolean = true,
        hasRela: Boolean = false
    ) = MultiTypeHttpStatefulCallBack.newCallBack<WorkDetailResp>(object :
        TypeReference<WorkDetailResp>() {}.type)
        .atUrl(APIUrls.getUrl("/play_script/work/detail/batch"))
        .withArg(
            APIParams.basic()
                .putSpec("cpack", cpack)
                .putSpec("has_learn", hasLearn)
                .putSpec("has_rela", hasRela)
                .putSpec("work_id", workId)
                .target
        ).buildCallerCallBack()


    /**
     * Takes only the basic parameters and expects a list of tag strings.
     */
    fun workTags() = MultiTypeHttpStatefulCallBack
        .newCallBack<List<String>>(
            object : TypeReference<List<String>>() {}.type).atUrl( APIUrls.getUrl("/play_script/work/recom/tags") )
        .withArg(APIParams.basic().target)
        .buildCallerCallBack()

    /**
     * Sends every id in one request under work_ids; the callback is built without a response type.
     */
    fun workOffline(workIds:List<Long>)= DefaultHttpStatefulCallBack.newCallBack().atUrl(
        APIUrls.getUrl("/play_script/user/work/offline")).withArg(APIParams.basic().putSpec("work_ids",workIds).target).buildCallerCallBack()

}
