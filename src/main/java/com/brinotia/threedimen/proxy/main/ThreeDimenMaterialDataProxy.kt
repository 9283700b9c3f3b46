package com.brinotia.threedimen.proxy.main

import android.text.TextUtils
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.interface_.IConditionRoleView
import com.callevex.android.inner.AppScheduling
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Three-Dimen material data proxy
 *
 * Loads 3D materials either from an album detail (when an album id is given)
 * or from a style page, and hands the results to [view].
 */
class ThreeDimenMaterialDataProxy(private val view: IConditionRoleView<List<ThreeDimenMaterialInfoResp>>) {
      /**
     * Loads the first page of materials.
     *
     * With a positive [albumId] the album detail is loaded, otherwise the first style page.
     *
     * @param albumId Album identifier, passed on to the view with the results.
     * @param type Material type.
     * @param style Style key.
     */
    fun loadInit(albumId:Int = 0, type:Int, style:String = "") {
        // A positive albumId selects the album detail. Zero or negative, including the default 0,
        // selects the style page.
        if(albumId > 0){
            val apiAlbum = APIContext.material3Dimen().get3DPropAlbumDetail(albumId, false)
            apiAlbum.onSuccess { showInitAlbum(it, albumId) }
                .onFail { code, msg ->
                    onLoadInitAlbumFail(code, msg)
                }
                .execute()
        }else{
            // An empty upack asks for the first style page.
            val apiStyle = APIContext.material3Dimen().get3DMaterialStylePage( type, style, false, "")
           // On success the view is called directly in this callback, without AppScheduling.
           // Failures are posted.
           apiStyle.onSuccess {
                logger.info("loadInit onSuccess it:${it.materialList}")
                val isEmpty = it.materialList.isEmpty()
                if(!isEmpty){
                   // A null or empty upack means no further style page, so hasMore is false.
                   val hasMore = !TextUtils.isEmpty(it.upack)
                   // albumId is passed through (zero or negative on this branch), so the view can
                   // tell style results from album results.
                   this.view.showInitData(it.materialList, hasMore, it.upack, albumId)
                }else{
                    this.view.showNoData()
                }

            }.onFail { code, msg ->
            onLoadInitStyleFail(code, msg)
           }.execute()
        }
    }
     /**
     * Loads the next style page of materials; albums are not paged here.
     *
     * @param albumId Album identifier, passed on to the view with the results.
     * @param type Material type.
     * @param style Style key.
     * @param upack Paging cursor token.
     */
    fun loadMore(albumId:Int = 0, type:Int, style:String = "", upack:String = "") {
        // Only style pages are paged. With a positive albumId nothing is requested and the view
        // gets no callback.
        if(albumId <= 0){
            APIContext.material3Dimen().get3DMaterialStylePage(type, style, false, upack).onSuccess {
                logger.info("loadMore onSuccess it:${it.materialList}")
                val isEmpty = it.materialList.isEmpty()
                if(!isEmpty){
                    val hasMore = !TextUtils.isEmpty(it.upack)
                    this.view.showMoreData(it.materialList, hasMore, it.upack, albumId)
                }else{
                    this.view.showNoMoreData()
                }

            }.onFail { code, msg ->
                onLoadMoreFail(code, msg)
            }.execute()
        }
    }

    /**
     * Album first page: albums are not paged, so hasMore is false. An empty prop_list shows the
     * no-data state.
     */
    private fun showInitAlbum(it: ThreeDimenAlbumDetailInfoResp, albumId: Int) {
        logger.info("loadInit onSuccess it:${it.prop_list.size}")
        if(it.prop_list.isNotEmpty()){
            val hasMore = false
            this.view.showInitData(it.prop_list, hasMore, it.pack, albumId)
        }else{
            this.view.showNoData()
        }
    }
 
    private fun onLoadMoreFail(code: Int, msg: String) {
        logger.info("loadMore onFail code:$code msg:$msg")
        AppScheduling.post { showLoadMoreFailView() }
    }
    /**
     * Album and style init failures have separate handlers. Both end in showFailView.
     */
    private fun onLoadInitAlbumFail(code: Int, msg: String) {
        logger.info("loadInit onFail code:$code msg:$msg")
        AppScheduling.post { showLoadInitAlbumFailView() }
    }
    private fun onLoadInitStyleFail(code: Int, msg: String) {
        logger.info("loadInit onFail code:$code msg:$msg")
        AppScheduling.post { showLoadInitFailView() }
    }
 
 
    private fun showLoadMoreFailView() {
        view.showFailView()
    }
    private fun showLoadInitFailView() {
        view.showFailView()
    }
    private fun showLoadInitAlbumFailView() {
        view.showFailView()
    }

    companion object {
        private const val PAGE_COUNT = 4
        private var logger: Logger = LoggerFactory.getLogger(ThreeDimenMaterialDataProxy::class.java)
    }

}
