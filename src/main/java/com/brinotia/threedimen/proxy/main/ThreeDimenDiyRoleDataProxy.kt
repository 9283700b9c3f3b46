package com.brinotia.threedimen.proxy.main

import android.text.TextUtils
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyMaterialListResp
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.brinotia.threedimen.interface_.IConditionView
import com.callevex.android.inner.AppScheduling
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Three-Dimen DIY role data proxy
 *
 * Loads the DIY 3D material list page by page and hands the results to [view].
 * View updates are posted through [AppScheduling].
 */
class ThreeDimenDiyRoleDataProxy(private val view: IConditionView<List<DiyThreeDimenMaterialInfoResp>>) {
    /**
     * Loads the first page of DIY 3D materials.
     */
    fun loadInit() {
        // No page token is passed, so this requests the first page. Its pack is what loadMore
        // expects as upack.
        val api = APIContext.material3Dimen().diy3DList()
        api.onSuccess { showInitResult(it) }
           .onFail { code, msg ->
                logger.info("loadInit onFail code:$code msg:$msg")
                // Failures go through AppScheduling like successes, so the view gets both outcomes
                // by the same route.
                AppScheduling.post { showLoadInitFailView() }
           }
           .execute()
    }
    /**
     * Loads the next page of DIY 3D materials.
     *
     * @param upack Page token.
     */
    fun loadMore(upack: String) {
        val api = APIContext.material3Dimen().diy3DList(upack)
        api.onSuccess { showMoreResult(it) }
            .onFail { code, msg ->
                logger.info("loadMore onFail code:$code msg:$msg")
                AppScheduling.post { showLoadMoreFailView() }
            }
            .execute()
    }
    /**
     * Logs a loaded follow-up page and posts it to the view.
     *
     * @param it The resolved DIY material listing response.
     */
    private fun showMoreResult(it: DiyMaterialListResp) {
        logger.info("loadMore onSuccess it:${it.diyList.size} pack:${it.pack}")
        AppScheduling.post {
            // TextUtils.isEmpty is true for null and "". So a pack of "" gives hasMore false and
            // ends paging.
            val hasMore = !TextUtils.isEmpty(it.pack)
            // An empty follow-up page calls showNoMoreData, whatever the pack says.
            if(it.diyList.isNotEmpty()){
                view.showMoreData(it.diyList, hasMore, it.pack)
            }else{
                view.showNoMoreData()
            }
        }
    }

    /**
     * Logs the loaded first page and posts it to the view.
     *
     * @param it The resolved DIY material listing response.
     */
    private fun showInitResult(it: DiyMaterialListResp) {
        logger.info("loadInit onSuccess it:${it.diyList.size} pack:${it.pack}")
        AppScheduling.post {
            val hasMore = !TextUtils.isEmpty(it.pack)

            // An empty first page shows the no-data state instead of an empty list.
            val isEmpty = it.diyList.isEmpty() ?: true
            if(!isEmpty == true){
                view.showInitData(it.diyList, hasMore, it.pack)
            }else{
                view.showNoData()
            }
        }
    }

    /**
     * Init and load-more failures both end in the same showFailView call.
     */
    private fun showLoadMoreFailView() {
        view.showFailView()
    }

    private fun showLoadInitFailView() {
        view.showFailView()
    }
    companion object {
        private const val PAGE_COUNT = 8

        private var logger: Logger = LoggerFactory.getLogger(ThreeDimenDiyRoleDataProxy::class.java)
    }
}
