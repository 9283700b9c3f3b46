/*
 * Builds callbacks for the play script endpoints: list, detail, upload and word detection. Each
 * method joins a path from APIUrls with APIParams.basic() plus its own keys, then returns the
 * callback unsent; the caller attaches handlers and calls execute. requestPlayScriptDetail alone
 * wraps its HTTP callback in a BaseStatefulCallBack. That wrapper turns the API shape
 * PlayScriptDetailOnApi into PlayScriptDetail, or, with MODULE_DEBUG on, answers from a local
 * example without any request.
 */
package com.alnedex.android.direct.service.api.play

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.PageInfo
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptDetailOnApi
import com.alnedex.android.direct.service.bean.createExamplePlayScriptDetail
import com.alnedex.android.direct.service.bean.parsePlayScriptDetailFromApiResult
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import org.slf4j.LoggerFactory

/**
 * 剧本相关的api
 */
class PlayScriptAPI {
    companion object {
        /**
         * Fixed at false, so requestPlayScriptDetail always goes to the network; true makes it
         * answer with createExamplePlayScriptDetail instead.
         */
        private val MODULE_DEBUG = false
        val INSTANCE = PlayScriptAPI()
        private val logger = LoggerFactory.getLogger(PlayScriptAPI::class.java)
    }

    fun queryPlayScriptList(): StatefulCallBack<List<JSONObject>> {
        logger.info("queryPlayScript")
        // page_info carries a freshly made PageInfo, so the paging values are whatever its
        // defaults are; the items stay raw JSONObject.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<JSONObject>>(object : TypeReference<List<JSONObject>>() {})
            .atUrl(APIUrls.getUrl("/play_script/list"))
            .withArg(
                APIParams.basic().putSpec("page_info", PageInfo()).target)
            .buildCallerCallBack()!!
    }

    fun requestPlayScriptDetail(id: Long): StatefulCallBack<PlayScriptDetail> {
        logger.info("requestPlayScriptDetail id：${id}")
        if(MODULE_DEBUG){
            return object : BaseStatefulCallBack<PlayScriptDetail>(){
                override fun execute() {
                    invokeSuccess(createExamplePlayScriptDetail())
                }
            }
        }
        // Built eagerly but not executed until the wrapper below runs, so calling this method
        // alone sends nothing.
        val apiCallBack =MultiTypeHttpStatefulCallBack.newCallBack<PlayScriptDetailOnApi>(object : TypeReference<PlayScriptDetailOnApi>() {})
            .atUrl(APIUrls.getUrl("/play_script/get"))
            .withArg(
                APIParams.basic().putSpec("id", id).target)
            .buildCallerCallBack()!!

        return object :BaseStatefulCallBack<PlayScriptDetail>(){
            override fun execute() {
                // Handlers are attached before execute. On success the API result is converted
                // first; on failure the code and message pass through unchanged.
                apiCallBack.onSuccess {
                    val playScript =parsePlayScriptDetailFromApiResult(it)
                    invokeSuccess(playScript)
                }
                apiCallBack.onFail { code, message ->
                    invokeFail(code, message)
                }
                apiCallBack.execute()
            }
        }
    }

    /**
     * The whole detail goes in through putSpecBean rather than named keys, and the reply is read
     * as a Long.
     */
    fun uploadPlayScriptDetail(playScriptDetail: PlayScriptDetail): StatefulCallBack<Long> {
        return MultiTypeHttpStatefulCallBack.newCallBack<Long>(object : TypeReference<Long>() {})
            .atUrl(APIUrls.getUrl("/play_script/upload"))
            .withArg(
                APIParams.basic().putSpecBean(playScriptDetail
                ).target)
            .buildCallerCallBack()!!
    }


    /**
     * @param word 要检查的词汇
     * @param onlyWords true：只传入一个词汇，检查该词汇是否合法；false：传入一段话，检查这段话中的非法词汇
     *
     */
    fun wordDetection(word: String, onlyWords: Boolean): StatefulCallBack<String> {
        // Plain DefaultHttpStatefulCallBack with no TypeReference; the URL is set first, and the
        // arguments are attached when building.
        val apiCallBack = DefaultHttpStatefulCallBack.newCallBack()
            .atUrl(APIUrls.getUrl("/play_script/detection"))
        val map = APIParams.basic()
            .putSpec("only_words", onlyWords)
            .putSpec("word", word)
            .target
        return apiCallBack.withArg(map).buildCallerCallBack()
    }
}
