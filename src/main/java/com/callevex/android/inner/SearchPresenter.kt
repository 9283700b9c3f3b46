/*
 * Drives one album search rendered with Compose. search() resets the state to loading and asks the
 * material API for the keyword. show() either publishes the albums or, on a first empty answer,
 * falls back once to the recommendation request. Every failure, and an empty recommendation, ends
 * in fail(), which puts the empty title and message into the state. Content() reads that state, so
 * each change redraws the results, and tapping an album routes to the 3D album page.
 */
package com.callevex.android.inner

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The material (album) search of the search page: searches [keyword] in [searchType] albums; when
 * nothing is found it shows the recommended albums, and when those are empty too a message.
 */
class SearchPresenter(
    val activityRef: ActivityProvider,
    val binding: FragmentMaterialSearchResultBinding,
    word: String?,
    type: String?,
) {
    var keyword: String = word ?: ""
    /**
     * A missing or non-numeric type becomes 0; for example "abc" gives 0.
     */
    var searchType: Int = type?.toIntOrNull() ?: 0
    var albumList: List<AblumInfoDetail> = emptyList()

    /** null while loading; then the albums, or a (title, message) pair when there is nothing. */
    private val state = mutableStateOf<Any?>(null)

    fun search() {
        // Clearing the state first shows loading again when search runs a second time with a new
        // keyword.
        state.value = null
        APIContext.material().materialSearchHotWord(keyword, "", searchType)
            .onSuccess { resp -> show(resp, recommended = false) }
            .onFail { code, msg -> fail("search failed code:$code msg:$msg") }
            .execute()
    }

    private fun show(resp: AlbumRecomRespOnApi, recommended: Boolean) {
        if (resp.albumList.isNotEmpty()) {
            albumList = resp.albumList
            logger.info((if (recommended) "推荐素材结果数量:" else "MaterialSearchProxy:搜索到的数量") + albumList.size)
            state.value = albumList
        } else if (!recommended) {
            APIContext.material().albumMaterialRecom("")
                .onSuccess { show(it, recommended = true) }
                .onFail { code, msg -> fail("recom failed code:$code msg:$msg") }
                .execute()
        } else {
            fail("MaterialSearchProxy:为你推荐请求内容为空")
        }
    }

    private fun fail(log: String) {
        logger.error(log)
        val activity = activityRef.get() as Activity
        state.value = activity.getString(R.string.material_empty_title) to activity.getString(R.string.material_empty_message)
    }

    private fun open(album: AblumInfoDetail) {
        logger.info("素材点击已上报，点击了：" + album.name)
        // The album's id, name, mode, buy count and type travel to the album page as one JSON
        // object string, the route's parameter.
        RouterHolder.ROUTER.goWithParams(
            activityRef.get() as Activity, "/create/three_dimen/album",
            JSON.toJSONString(mapOf("album_id" to album.album_id.toInt(), "album_name" to album.name,
                "mode" to album.mode, "buy_count" to album.buy_count, "type" to album.album_type))
        )
    }

    @Composable
    fun Content() {
        // Three columns with square images; each cell shows the album's icon and name.
        SearchResults<AblumInfoDetail>(state.value, columns = 3, imageRatio = 1f, image = { it.icon }, title = { it.name }, open = ::open)
    }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SearchPresenter::class.java)
    }
}
