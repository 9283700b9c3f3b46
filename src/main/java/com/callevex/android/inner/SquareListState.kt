package com.callevex.android.inner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import org.slf4j.LoggerFactory

/**
 * Album list of the selected square tab: listener gets the tapped album.
 */
class SquareListState {
    var listener: ((Any) -> Unit)? = null
    val albums = mutableStateListOf<AblumInfoDetail>()
    val loading = mutableStateOf(false)
    val failed = mutableStateOf(false)

    /** Only the reply for the last requested tab is shown. */
    private var requested: TabItem? = null

    /**
     * The recommend tab (id 4) asks /album/material/recom, any other tab /square/label/list with
     * its label.
     */
    fun load(tab: TabItem) {
        requested = tab
        loading.value = true
        failed.value = false
        val call = if (tab.id == 4L) APIContext.material().albumMaterialRecom("")
        else APIContext.material().albumMaterialWithLabel(tab.label)
        call.onSuccess { resp: AlbumRecomRespOnApi ->
            if (requested === tab) {
                albums.clear()
                albums.addAll(resp.albumList)
                loading.value = false
            }
        }.onFail { code, message ->
            logger.info("album list onFail label:${tab.label} code:$code,message:$message")
            if (requested === tab) {
                loading.value = false
                failed.value = true
            }
        }.execute()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SquareListState::class.java)
    }
}
