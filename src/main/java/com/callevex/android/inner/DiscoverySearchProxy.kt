/*
 * Drives one Compose result view from a single state value. search resets it to null, sends
 * keyword to the work search, and stores either the found works or a title and message pair.
 * Content recomposes from that value through SearchResults, and a tapped work is routed to the
 * play page. Until search is first called, the view shows only the spinner.
 */
package com.callevex.android.inner

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The works search of the search page: searches [keyword] through the work search and opens a
 * found work in the video play page.
 */
class DiscoverySearchProxy(
    val activityProvider: ActivityProvider,
    val binding: MaterialSearchResultBinding,
    word: String?,
) {
    /**
     * A null word becomes an empty keyword; search sends it as is, and it can be changed before
     * the next search.
     */
    var keyword: String = word ?: ""

    /** null while loading; then the works, or a (title, message) pair on failure or no result. */
    private val state = mutableStateOf<Any?>(null)

    fun search() {
        // State goes back to null first, so each new search, also one after a failure, shows the
        // spinner again.
        state.value = null
        APIContext.work().searchWorkList(keyword)
            .onSuccess { resp ->
                logger.info("DiscoverySearchProxy:搜索到的数量" + resp.workList.size)
                // An empty result shows the same title and message as a failed request rather than
                // an empty grid; toList gives the List that SearchResults casts to.
                if (resp.workList.isEmpty()) message() else state.value = resp.workList.toList()
            }
            .onFail { code, msg ->
                logger.error("DiscoverySearchProxy:搜索请求失败 code:$code msg:$msg")
                message()
            }
            .execute()
    }

    private fun message() {
        // Throws when the provider does not return an Activity; both texts come from that
        // activity's resources.
        val activity = activityProvider.get() as Activity
        state.value = activity.getString(R.string.discovery_error_title) to activity.getString(R.string.discovery_error_message)
    }

    private fun open(work: WorkBaseInfoResp) {
        // The whole work goes to the detail page as one JSON string parameter.
        RouterHolder.ROUTER.goWithParams(activityProvider.get() as Activity, "/video/play/detail", JSON.toJSONString(work))
    }

    @Composable
    fun Content() {
        // aspectRatio is width over height, so 0.75 makes each image taller than wide: a 300 px
        // wide cell gets a 400 px high image.
        SearchResults<WorkBaseInfoResp>(state.value, columns = 2, imageRatio = 0.75f, image = { it.imageUrl }, title = { it.title }, open = ::open)
    }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(DiscoverySearchProxy::class.java)
    }
}

/**
 * The results of both searches of the search page: a spinner while [state] is null, a centred
 * (title, message) pair, or else a grid of [columns] found items, each its image and title.
 */
@Composable
internal fun <T> SearchResults(state: Any?, columns: Int, imageRatio: Float, image: (T) -> String, title: (T) -> String, open: (T) -> Unit) {
    // Anything that is neither null nor a Pair is taken to be a List<T>.
    when (state) {
        null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is Pair<*, *> -> Column(
            Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(state.first.toString())
            Text(state.second.toString())
        }
        else -> LazyVerticalGrid(GridCells.Fixed(columns), contentPadding = PaddingValues(8.dp)) {
            @Suppress("UNCHECKED_CAST")
            items(state as List<T>) { item ->
                Column(Modifier.padding(4.dp).clickable { open(item) }) {
                    AsyncImage(model = image(item), contentDescription = title(item), modifier = Modifier.fillMaxWidth().aspectRatio(imageRatio))
                    // The title is held to one line, so a long title does not stretch its row.
                    Text(title(item), maxLines = 1)
                }
            }
        }
    }
}
