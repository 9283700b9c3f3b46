/*
 * Loads the roles for one category into the list inherited from BaseRoleFragment. loadRoleData
 * decides where the roles come from: for category 434 it uses the magic pen preloader's data when
 * that is not empty, and for every other case it queries the server. Both routes end in addData.
 * addData stores the list in freqRolesProxy on an IO coroutine and replaces the adapter's contents
 * on the main thread.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import android.app.Activity

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.service.StageServiceContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class RoleListFragment(private val id: String, val cateName : String, val freqRolesProxy: FreqRolesProxy
    ,roleRandomNames: java.util.ArrayList<String>) : BaseRoleFragment(roleRandomNames)  , ComponentProvider<Activity> {
    companion object{
        var logger = LoggerFactory.getLogger(RoleListFragment::class.java)
    }

    /**
     * The no-argument constructor gives id "0", category "default", a new proxy and no random
     * names.
     */
    constructor( ) : this("0", "default", FreqRolesProxy(), arrayListOf())

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun get(): Activity = requireActivity()

    /**
     * id.toInt() throws NumberFormatException for a non-numeric id, and loadRoleData, addData and
     * loadServerData parse it the same way.
     */
    override fun loadCateId(): Int = id.toInt()

    override fun loadCateName(): String = cateName

    override fun baseRoleFragment(): BaseRoleFragment =  this

    override fun loadRoleData() {
        // category 434 is served from the magic pen preloader when it has data
        if(id.toInt() == 434){
            val list = StageServiceContext.magicPenPreLoader().getElementData()
            if(list.isEmpty()) {
                loadServerData()
            }else {
                addData(list)
            }
        }else{
            loadServerData()
        }
    }
    private fun addData(list: List<MaterialElement>) {

        // The two launches are independent coroutines, so the proxy update and the UI refresh can
        // finish in either order.
        GlobalScope.launch(Dispatchers.IO) {
            freqRolesProxy.addCategoryRoleList(id.toInt(),list as ArrayList<SpecBoneMaterialElement>)
        }

        // The element list is cleared and refilled on the main thread before notifyDataSetChanged,
        // so the adapter never sees a partly replaced list.
        GlobalScope.launch(Dispatchers.Main) {
            mElementList.clear()
            mElementList.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun loadServerData() {
        // On failure only a log line is written, so the list keeps whatever it showed before.
        APIContext.material()
            .queryBoneListBySkinCat(id.toInt()).onSuccess {list->
                logger.info("loadRoleData cate id:$id list size:${list.size}")
                addData(list)
            }.onFail { code, message ->
                logger.info("loadRoleData error code:$code message:$message")
            }.execute()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
    }
    override fun customElementClick() {
    }

}
