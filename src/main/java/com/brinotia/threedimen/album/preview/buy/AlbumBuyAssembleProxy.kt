/*
 * Sends album purchase calls to two helpers that share the same activity and root view. onCreate
 * and updateBuyAlbum reach both helpers, while material changes and UI mode reach only
 * AlbumBuyProxy.
 */
package com.brinotia.threedimen.album.preview.buy

import android.app.Activity
import android.view.View
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.album.preview.buy.google.AlbumGoogleBuyProxy
import com.brinotia.threedimen.proxy.AlbumBuyProxy

class AlbumBuyAssembleProxy(val activity: Activity, val mRootView: View) {

    private val mAlbumBuyProxy = AlbumBuyProxy(activity, mRootView)
    private val mGoogleBuyProxy = AlbumGoogleBuyProxy(activity, mRootView)


    fun changeOneMaterialByParams(threeDimen: ThreeDimenMaterialInfoResp) {
        mAlbumBuyProxy.changeOneMaterial(threeDimen)
    }

    /**
     * AlbumBuyProxy gets its own onCreate call, but the Google helper only has the id stored.
     */
    fun onCreate(albumId: Int) {
        mAlbumBuyProxy.onCreate(albumId)
        mGoogleBuyProxy.albumId = albumId
    }

    fun updateBuyAlbum(albumDetail: ThreeDimenAlbumDetailInfoResp) {

        mAlbumBuyProxy.albumDetail = albumDetail
        mGoogleBuyProxy.albumDetail = albumDetail

        // initView runs after albumDetail is assigned, so the view is built from the new detail.
        mAlbumBuyProxy.initView()
    }

    fun showUiByParams(mode: Int, buyCount: Int, needShowBuyOne: Boolean) {
        mAlbumBuyProxy.showUiByParams(mode, buyCount, needShowBuyOne)
    }
}
