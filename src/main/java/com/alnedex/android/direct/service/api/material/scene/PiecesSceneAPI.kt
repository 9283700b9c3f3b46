/*
 * Loads scene material templates and scene category tabs and converts them into display beans.
 * Each public method returns a BaseStatefulCallBack whose execute() starts an inner request. The
 * inner result goes through a creator, and the outcome is reported with invokeSuccessThisThread or
 * invokeFailThisThread. The scene list comes from /scene/material/list through SpecCalls, and the
 * tabs come from APIContext.material().getSceneMaterialType().
 */
package com.alnedex.android.direct.service.api.material.scene

import com.alnedex.android.direct.service.bean.common.tab.TabBean
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.SceneMaterialTemplate
import com.alnedex.android.direct.service.bean.common.tab.TabBeanCreator
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElementCreator
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.SpecCalls

class PiecesSceneAPI : BaseSingleInstanceService() {

    /**
     * Parses the response as List<SceneMaterialTemplate> through an anonymous TypeReference, which
     * keeps the generic element type that a plain class literal would lose. cat_id, bg_id, count
     * and width go through putSpec, while height is handed to buildSpecCall on its own.
     */
    private fun querySceneMaterialListFromAPI(
        count: Int, catId: Int,
        width: Int,
        height: Int,
        sceneId: Int = 0
    ): StatefulCallBack<List<SceneMaterialTemplate>> {
        val back = MultiTypeHttpStatefulCallBack.newCallBack<List<SceneMaterialTemplate>>(object :
            TypeReference<List<SceneMaterialTemplate>>() {}.type)
            .atUrl(APIUrls.getUrl("/scene/material/list"))
        return SpecCalls.buildSpecCall(
            height,
            APIParams.basic().putSpec("cat_id", catId).putSpec("bg_id", sceneId)
                .putSpec("count", count).putSpec("width", width),
            "height", "getTarget(...)", back
        )
    }

    /**
     * Fixes count at 100 and leaves sceneId at its default, so bg_id is always 0 here.
     */
    fun querySceneList(catId: Int, width: Int, height: Int): StatefulCallBack<List<PiecesSceneMaterialElement>> {
        return object : BaseStatefulCallBack<List<PiecesSceneMaterialElement>>() {
            override fun execute() {

                // Handlers are attached before execute() so that the inner result reaches this
                // wrapper.
                querySceneMaterialListFromAPI(100, catId, width, height)
                    .onSuccess(::onSceneListSuccess).onFail(::onSceneListFail).execute()
            }

            private fun onSceneListSuccess(list: List<SceneMaterialTemplate>) {
                // Converts templates one to one in order, and an empty list still reports success
                // with an empty list.
                val sceneElements = list.map { PiecesSceneMaterialElementCreator.fromApi(it) }
                invokeSuccessThisThread(sceneElements)
            }

            private fun onSceneListFail(code: Int, message: String) {
                // Passes the inner code and message through unchanged.
                invokeFailThisThread(code, message)
            }
        }
    }

    fun querySceneTypeList(): StatefulCallBack<List<TabBean>> {
        return object : BaseStatefulCallBack<List<TabBean>>() {
            override fun execute() {
                // Uses the shared material API from APIContext rather than a request built in this
                // class.
                APIContext.material().getSceneMaterialType()
                    .onSuccess(::onSceneTypeSuccess).onFail(::onSceneTypeFail).execute()
            }

            private fun onSceneTypeFail(code: Int, message: String) {
                invokeFailThisThread(code, message)
            }

            private fun onSceneTypeSuccess(list: List<MaterialElementTypeOnApi>) {
                // Each API type becomes one tab, and the order from the response is kept.
                val tabs = list.map {
                    TabBeanCreator.fromMaterialElementTypeOnApi(it)
                }
                invokeSuccessThisThread(tabs)
            }
        }
    }
}
