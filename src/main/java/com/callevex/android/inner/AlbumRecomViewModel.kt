/*
 * Holds Compose-observable state for a tabbed album list, caching each tab's latest response but
 * showing only the selected tab's albums in albumList. refresh fetches one batch and routes its
 * ten responses to fixed tabs through onAlbumPageLoaded, loadTab fetches a single tab on demand,
 * and mergeAlbumPage appends a further page. A per-tab loading flag blocks duplicate requests and
 * is cleared when a request finishes or fails.
 */
package com.callevex.android.inner

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AlbumRecomViewModel(private val recommendedText: String) {
    
    private val apiResponses = mutableMapOf<String, AlbumRecomRespOnApi>()
    /**
     * True while a request for that tab is in flight; an absent or false entry lets loadTab start
     * one.
     */
    private val loadingStates = mutableMapOf<String, Boolean>()
    val albumList = mutableStateListOf<AlbumRecomBean>()
    val albumBuffer = mutableStateListOf<AlbumRecomBean>()
    val albumListState = mutableStateOf(emptyList<AlbumRecomBean>())
    val pageIndex = mutableIntStateOf(0)
    val loadingCount = mutableIntStateOf(0)
    
    val isRefreshing = mutableStateOf(false)
    val hasAlbums = mutableStateOf(true)
    val showEmptyState = mutableStateOf(false)
    val showError = mutableStateOf(false)
    val showEmptyList = mutableStateOf(false)
    val isLoadingMore = mutableStateOf(false)
    
    /**
     * Responses for tabs other than this one are cached but not shown.
     */
    var selectedTab = recommendedText
    
    /**
     * The visible list is replaced only when the tab matches selectedTab, and hasAlbums becomes
     * true for a non-empty page.
     */
    fun onAlbumPageLoaded(tab: String, response: AlbumRecomRespOnApi) {
        apiResponses[tab] = response
        if (selectedTab == tab) {
            setAlbums(response.albumList, response.albumList.isNotEmpty())
        }
        loadingStates[tab] = false
    }
    
    /**
     * Appends the next page into the cached tempResponse, taking its pack, and mirrors the new
     * items into albumList only for the selected tab. An empty page sets hasAlbums to false and
     * leaves both lists unchanged.
     */
    fun mergeAlbumPage(tab: String, tempResponse: AlbumRecomRespOnApi, newResponse: AlbumRecomRespOnApi) {
        tempResponse.pack = newResponse.pack
        hasAlbums.value = newResponse.albumList.isNotEmpty()
        if (newResponse.albumList.isNotEmpty()) {
            tempResponse.albumList.addAll(newResponse.albumList)
            if (selectedTab == tab) {
                albumList.addAll(newResponse.albumList)
            }
        }
        loadingStates[tab] = false
        isRefreshing.value = false
    }
    
    fun resetState() {
        showEmptyState.value = false
        showError.value = false
        isRefreshing.value = false
        setLoadingMore(false)
        showEmptyList.value = albumList.isEmpty()
    }
    
    fun refresh(isLoadMore: Boolean) {
        // The full empty state appears only when nothing is displayed yet, so refreshing over
        // existing albums keeps them visible.
        if (albumList.isEmpty() && albumListState.value.isEmpty()) showEmptyState.value = true
        showEmptyList.value = false
        setLoadingMore(isLoadMore)
        APIContext.material().materialSquareBatch(2)
            .onSuccess { response ->
                onAlbumPageLoaded(recommendedText, response[0])
                onAlbumPageLoaded(MatchMaker.DEFAULT_LANGUAGE_DIRECTION, response[1])
                onAlbumPageLoaded(AlbumRankType.HOTTEST.asType, response[2])
                onAlbumPageLoaded(AlbumRankType.HOTTEST_NOTE.asType, response[3])
                onAlbumPageLoaded(AlbumRankType.HOTTEST_VLOG.asType, response[4])
                onAlbumPageLoaded(AlbumRankType.HOTTEST_IDENTIFY.asType, response[5])
                onAlbumPageLoaded(AlbumRankType.USE.asType, response[6])
                onAlbumPageLoaded(AlbumRankType.COLLECT.asType, response[7])
                onAlbumPageLoaded(AlbumRankType.DOWN.asType, response[8])
                onAlbumPageLoaded(AlbumRankType.HOMEMADE.asType, response[9])
                setLoadingMore(false)
            }
            .onFail(fun(_: Throwable) {
                // The error shows only when no albums are on screen, so existing albums stay
                // visible after a failed refresh.
                showError.value = albumList.isEmpty()
                showEmptyState.value = false
                isRefreshing.value = false
                setLoadingMore(false)
            })
            .execute()
    }
    
    fun setLoadingMore(isLoading: Boolean) {
        isLoadingMore.value = isLoading
    }
    
    fun setAlbums(albums: List<AlbumRecomBean>, hasMore: Boolean) {
        albumList.clear()
        albumList.addAll(albums)
        hasAlbums.value = hasMore
        isRefreshing.value = false
        showEmptyState.value = false
        showError.value = false
        showEmptyList.value = false
    }
    
    fun loadTab(tab: String) {
        // Skips the call while this tab is already loading; a failure resets the flag so the tab
        // can be retried.
        if (loadingStates[tab] == true) return
        loadingStates[tab] = true
        when (tab) {
            // The recommended tab uses its own endpoint, and any other tab key is sent as a label.
            recommendedText -> {
                APIContext.material().albumMaterialRecom("")
                    .onSuccess { response -> onAlbumPageLoaded(tab, response) }
                    .onFail(fun(_: Throwable) { loadingStates[tab] = false })
                    .execute()
            }
            else -> {
                APIContext.material().albumMaterialWithLabel(tab)
                    .onSuccess { response -> onAlbumPageLoaded(tab, response) }
                    .onFail(fun(_: Throwable) { loadingStates[tab] = false })
                    .execute()
            }
        }
    }
    
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AlbumRecomViewModel::class.java)
    }
}
