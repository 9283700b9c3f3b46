/*
 * Supplies audio material lists, either from a built-in debug list or from the material list
 * endpoint. On the network path, a request is built with fixed parameters and wrapped in a
 * QueryMaterialCallBack. Success handlers copy the decoded items into a new list before passing it
 * to the wrapper, and failure handlers forward the code and message. The MODULE_DEBUG flag decides
 * which path queryMaterial takes.
 */
package com.alnedex.android.direct.service.api.audio

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.PageInfo
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.callBackWithParams
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioMaterialAPI {

    companion object {
        /**
         * When true, queryMaterial answers from debugMaterialBase and sends no network request.
         */
        val MODULE_DEBUG: Boolean = true

        val INSTANCE = AudioMaterialAPI()

        val logger: Logger = LoggerFactory.getLogger(AudioMaterialAPI::class.java)
    }

    private fun queryFromApi(): StatefulCallBack<List<AudioMaterial>> {
        // The element type comes from AudioMaterialListType, because a plain class object cannot
        // carry the list's generic argument.
        val response = MultiTypeHttpStatefulCallBack.newCallBack<List<AudioMaterial>>(
                AudioMaterialListType().type
            ).atUrl(
                APIUrls.getUrl("/stage/material/list")
            )
        // Parameters are a default PageInfo plus category and script ids, both fixed at 1.
        APIParams.basic()
            .putSpec("page_info", PageInfo())
            .putSpec("cat_id", 1)
            .putSpec("play_script_id", 1).let {
        val target = it.target
        return callBackWithParams(target, "getTarget(...)", response, target)
    }
    }

    private fun queryMaterialWithPage(pageInfo: PageInfo): StatefulCallBack<List<AudioMaterial>> {
        // Mirrors the version wrapper: the wrapper is created first so the success and failure
        // lambdas can forward into it.
        return queryFromApi().let { it ->
            val caller = QueryMaterialCallBack(it)
            it.onSuccess { list: List<AudioMaterial> -> queryMaterialWithPageSuccess(caller, list) }
            it.onFail { code: Int, message: String -> queryMaterialWithPageFail(caller, code, message) }
            caller
    }


    }

    /**
     * Each item is rebuilt field by field into a fresh list, so listeners receive a list separate
     * from the decoded one. An empty response yields an empty list.
     */
    private fun queryMaterialWithPageSuccess(callBack: QueryMaterialCallBack, it: List<AudioMaterial>) {
        val bgms = mutableListOf<AudioMaterial>()
        for(item in it) {
            bgms.add(
                AudioMaterial(item.id, item.name, item.author, item.url, item.duration, item.report_link)
            )
        }
        callBack.invokeSuccess(bgms)
    }

    private fun queryMaterialWithPageFail(callBack: QueryMaterialCallBack, code: Int, message: String) {
        callBack.invokeFail(code, message)
    }

    /**
     * Canned one-entry list served while MODULE_DEBUG is set.
     */
    val debugMaterialBase: List<AudioMaterial>? = listOf(
        AudioMaterial(0, "Fish is me", "Ren XianQi", "https://cdn.example/data/2020-07-30/f76be4286cc3470d901046c809e648d3.wav", 4, "")

    )


    fun queryMaterial(type: String): StatefulCallBack<List<AudioMaterial>> {
        logger.info("queryMaterial type:$type")
        if (MODULE_DEBUG) {
            // The debug callback delivers its list synchronously inside execute and never reports
            // failure.
            return object : BaseStatefulCallBack<List<AudioMaterial>>() {
                override fun execute() {
                    when (debugMaterialBase) {
                        null -> {
                            // Falls back to an empty list so listeners never receive null.
                            invokeSuccess(emptyList<AudioMaterial>())
                        }
                        else -> {
                            invokeSuccess(debugMaterialBase)
                        }
                    }
                }
            }
        }
        // Network path, reached only when MODULE_DEBUG is false.
        return queryMaterialWithPage(PageInfo())
    }

}
