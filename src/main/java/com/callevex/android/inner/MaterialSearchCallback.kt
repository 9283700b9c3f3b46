/*
 * Success callback for album recommendation results on a SearchPresenter. In mode 0 a non-empty
 * list is stored on the presenter, logged and shown as ItemsState, while an empty one triggers
 * albumMaterialRecom("") whose success returns here in mode 1. Any non-zero mode shows a list the
 * same way, or a MessageState with the empty-result title and message when the list is empty, so
 * the fallback request is made at most once per search.
 */
package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.brinotia.pieces.R

class MaterialSearchCallback(val presenter: SearchPresenter, val mode: Int) : Callable1 {
    override fun invoke(result: Any?): Any? = when (mode) {
        0 -> {
            val albumResult = result as AlbumRecomRespOnApi
            val logger = SearchPresenter.logger
            if (!albumResult.albumList.isEmpty()) {
                presenter.albumList = albumResult.albumList
                IntLogHelper.logWithCount("MaterialSearchProxy:搜索到的数量", albumResult.albumList.size, logger)
                for (albumInfo in presenter.albumList) {
                    StringLogHelper.logWithText("搜索结果展示已上报，展示了：", albumInfo.name, logger)
                }
                val items = presenter.buildItems()
                presenter.updateState(ItemsState(items))
            } else {
                APIContext.material().albumMaterialRecom("")
                    .onSuccess(MaterialSearchCallback(presenter, 1))
                    .onFail(MaterialSearchFailCallback(presenter, 1))
                    .execute()
            }
            UnitValue.INSTANCE
        }
        else -> {
            val activityRef = presenter.activityRef
            val albumResult = result as AlbumRecomRespOnApi
            val logger = SearchPresenter.logger
            if (!albumResult.albumList.isEmpty()) {
                presenter.albumList = albumResult.albumList
                for (albumInfo in presenter.albumList) {
                    StringLogHelper.logWithText("推荐素材结果展示已上报，展示了：", albumInfo.name, logger)
                }
                val items = presenter.buildItems()
                presenter.updateState(ItemsState(items))
            } else {
                logger.error("MaterialSearchProxy:为你推荐请求内容为空")
                // Requires the activity behind activityRef to still be reachable; a cleared
                // reference makes the non-null cast throw.
                val title = (activityRef.get() as Activity).getString(R.string.material_empty_title)
                val message = (activityRef.get() as Activity).getString(R.string.material_empty_message)
                presenter.updateState(MessageState(title, message))
            }
            UnitValue.INSTANCE
        }
    }
}
