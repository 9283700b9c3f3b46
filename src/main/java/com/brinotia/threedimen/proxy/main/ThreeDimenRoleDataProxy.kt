package com.brinotia.threedimen.proxy.main

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.interface_.IConditionRoleView
import com.callevex.android.inner.AppScheduling
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Three-Dimen role data proxy
 *
 * Loads the 3D role items of an album detail and hands them to [view].
 */
class ThreeDimenRoleDataProxy(private val view: IConditionRoleView<List<ThreeDimenMaterialInfoResp>>) {
      /**
     * Loads the first page of role items of an album.
     *
     * @param albumId Album identifier.
     */
    fun loadInit(albumId:Int) {
          // Only albumId is passed, with no pack, so the whole album detail is requested.
          val apiAlbum = APIContext.material3Dimen().get3DPropAlbumDetail(albumId)
          apiAlbum.onSuccess { showInitRoleData(it, albumId) }
                  .onFail { code, msg ->
                      onLoadInitFail(code, msg)
                  }
                  .execute()
    }
   
    /**
     * Loads more role items of an album.
     *
     * @param albumId Album identifier.
     */
    fun loadMore(albumId:Int) {
          // This is the same request as loadInit. No pack or cursor is sent, so the album detail
          // is fetched again from the start.
          val apiAlbum = APIContext.material3Dimen().get3DPropAlbumDetail(albumId)
          apiAlbum.onSuccess { showMoreRoleData(it, albumId) }
                  .onFail { code, msg ->
                      onLoadMoreFail(code, msg)
                  }
                  .execute()

    }
       /**
     * Logs a loaded follow-up page and posts it to the view.
     *
     * @param it Album detail response.
     * @param albumId Album identifier, passed on to the view.
     */
    private fun showMoreRoleData(it: ThreeDimenAlbumDetailInfoResp, albumId:Int) {
        logger.info("loadMore onSuccess it:${it.prop_list.size}")
        // Follow-up results are posted through AppScheduling. showInitRoleData calls the view
        // directly.
        AppScheduling.post {
            if(it.prop_list.isNotEmpty()){
                // hasMore is always true here, whatever pack holds. Paging stops only when an
                // empty prop_list reaches showNoMoreData.
                this.view.showMoreData(it.prop_list, true, it.pack, albumId)
            }else{
                this.view.showNoMoreData()
            }
        }
    }
 
    private fun onLoadInitFail(code: Int, msg: String) {
        logger.info("loadInit onFail code:$code msg:$msg")
        AppScheduling.post { showLoadInitFailView() }
    }
 
    private fun showLoadInitFailView() {
         this.view.showFailView()
    }

    private fun onLoadMoreFail(code: Int, msg: String) {
        logger.info("loadMore onFail code:$code msg:$msg")
        AppScheduling.post { showLoadMoreFailView() }
    }
 
    private fun showLoadMoreFailView() {
         this.view.showFailView()
    }


      /**
     * Logs the loaded first page and passes it to the view.
     *
     * @param it Album detail response.
     * @param albumId Album identifier, passed on to the view.
     */
    private fun showInitRoleData(it: ThreeDimenAlbumDetailInfoResp, albumId:Int) {
        // Runs directly in the success callback, not through AppScheduling.
        logger.info("loadInit onSuccess it:${it.prop_list.size}")
        val isEmpty = it.prop_list.isEmpty() ?: true
        if(!isEmpty == true){
            it.prop_list.size
            // hasMore is false, so the view treats the first page as the whole album.
            this.view.showInitData(it.prop_list, false, it.pack, albumId)
        }else{
            this.view.showNoData()
        }
    }
    companion object {
        private const val PAGE_COUNT = 4
        private var logger: Logger = LoggerFactory.getLogger(ThreeDimenRoleDataProxy::class.java)
    }
}
