/*
 * Handles album responses, with the branch picked by kind. List responses (kinds 1 and 2) start
 * one detail request per album, and each request is answered by a new handler of this class.
 * Detail responses (kind 0, or any kind not 0 to 2) map prop_list to items and dispatch a
 * ListUpdateTask to the owner. Kind 2 chains to kind 0, which dispatches with 0; kind 1 chains to
 * kind 3, which dispatches with 1.
 */
package com.callevex.android.inner

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi

/**
 * Kinds 0 and 3 handle album details, kinds 1 and 2 handle recommended album lists.
 */
class AlbumRecomHandler(val owner: SearchPopupFragment, val kind: Int) : Fn {
    /**
     * Always returns UnitMarker.VALUE. The response type expected in p0 depends on kind, so a
     * mismatched response fails at the cast.
     */
    override fun invoke(p0: Any?): Any? {
        val unit = UnitMarker.VALUE
        when (kind) {
            0 -> {
                val resp3D = p0 as ThreeDimenAlbumDetailInfoResp
                // An empty prop_list dispatches nothing, so the owner's list stays as it was.
                if (resp3D.prop_list.isNotEmpty()) {
                    val list = resp3D.prop_list.map { detail ->
                        SearchPopupFragment.LOG.info("map iconUrl:${detail.iconUrl}")
                        item(detail)
                    }
                    TagManager.Companion.dispatch(ListUpdateTask(owner, list, 0))
                }
            }
            1 -> {
                val resp = p0 as AlbumRecomRespOnApi
                if (resp.albumList.isNotEmpty()) {
                    // Each album gets its own request, so a list of three albums leads to up to
                    // three separate ListUpdateTask dispatches.
                    resp.albumList.forEach { detail ->
                        val req1 = APIContext.material3Dimen().get3DPropAlbumDetail(detail.album_id.toInt())
                        req1.onSuccess(AlbumRecomHandler(owner, 3)).onFail(MessageHandler2(6)).execute()
                    }
                }
            }
            2 -> {
                val resp3D = p0 as AlbumRecomRespOnApi
                if (resp3D.albumList.isNotEmpty()) {
                    resp3D.albumList.forEach { album ->
                        val req2 = APIContext.material3Dimen().get3DPropAlbumDetail(album.album_id.toInt(), true, true)
                        req2.onSuccess(AlbumRecomHandler(owner, 0)).onFail(MessageHandler2(4)).execute()
                    }
                } else {
                    owner.updateViewState(3)
                    owner.loadAlbumTypes()
                }
            }
            else -> {
                val resp = p0 as ThreeDimenAlbumDetailInfoResp
                if (resp.prop_list.isNotEmpty()) {
                    val list = resp.prop_list.map { detail ->
                        SearchPopupFragment.LOG.info("map iconUrl:${detail.iconUrl}")
                        item(detail)
                    }
                    TagManager.Companion.dispatch(ListUpdateTask(owner, list, 1))
                }
            }
        }
        return unit
    }
}
