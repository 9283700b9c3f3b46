/*
 * Assembles role category lists by putting fixed local entries around categories from the server.
 * PREFIX_LIST is empty and SUFFIX_LIST holds only the MORE entry. These lists are shared state in
 * this object. loadServerRoleCategoryList wraps the server query in a StatefulCallBack that
 * reports success whether or not the query succeeds.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene

object RoleCategoryDataProvider {

    private val PREFIX_LIST = mutableListOf<MaterialElementTypeOnApi>()
    /**
     * The MORE entry has ordinal 1, so its id is -1.
     */
    private val SUFFIX_LIST = mutableListOf<MaterialElementTypeOnApi>(fromSpecialRoleCategory(SpecialRoleCategory.MORE))

    fun queryExtraList(): List<MaterialElementTypeOnApi> {
        val result = mutableListOf<MaterialElementTypeOnApi>()
        result.addAll(PREFIX_LIST)
        result.addAll(SUFFIX_LIST)
        return result
    }

    /**
     * The target list is cleared and then filled in order: prefix, server data, suffix. For
     * example, server data [A, B] gives [A, B, MORE].
     */
    fun fillCategory(categoryList: MutableList<MaterialElementTypeOnApi>, serverDataList: List<MaterialElementTypeOnApi>) {
        categoryList.clear()
        categoryList.addAll(PREFIX_LIST)
        categoryList.addAll(serverDataList)
        categoryList.addAll(SUFFIX_LIST)
    }

    fun fromSpecialRoleCategory(specialRoleCategory: SpecialRoleCategory): MaterialElementTypeOnApi {
        // The id comes from SpecialRoleCategory.id(), the negative of the ordinal, so it cannot
        // clash with positive server ids.
        return MaterialElementTypeOnApi(specialRoleCategory.id(),specialRoleCategory.category_name,specialRoleCategory.level)
    }

    fun loadServerRoleCategoryList(scene: PlayScriptScene): StatefulCallBack<List<MaterialElementTypeOnApi>> {
        return object: BaseStatefulCallBack<List<MaterialElementTypeOnApi>>() {
            override fun execute() {
                // A new result list is created on each execute, so repeated calls never add to an
                // earlier result.
                val result = mutableListOf<MaterialElementTypeOnApi>()
                val magicPenList = emptyList<MaterialElementTypeOnApi>()
                APIContext.material()
                    .getSkinMaterialType(scene)
                    .onSuccess {serverList ->
                        //增加服务器的数据
                        result.addAll(serverList)
                        //魔法笔,魔法笔需要加在后面
                        result.addAll(magicPenList)
                        invokeSuccessThisThread(result)
                    }
                    .onFail { responseCode, responseMessage ->
                        //魔法笔
                        result.addAll(magicPenList)
                        // A failed query still calls invokeSuccessThisThread, with only
                        // magicPenList's entries, which is empty here. Callers therefore get an
                        // empty list, not an error.
                        invokeSuccessThisThread(result)
                    }.execute()
            }
        }
    }

}
