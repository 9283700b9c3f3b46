/*
 * Shows a 3D material list under rows of filter chips and pages it through loadPage. Choosing a
 * chip records it in its group and, through fetchAllData, bumps counterState and reloads from the
 * first page. Scrolling near the grid's end loads the next page with the upack key from the last
 * reply. Each reply is checked against counterState, so only the newest load touches items, key
 * and flagState, and finish sets the end state of the refresh spinner, progress bar and
 * contentLayout. Tapping a tile routes to that item's album.
 */
package com.callevex.android.inner

import android.app.Activity
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.material.StyleThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.ThreeDimenAIMaterialPageOnApi
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

/**
 * The 3D material list under its filter menus: loads pages through [loadPage] (style, upack),
 * shows them in a grid and opens an item's album on click.
 */
class ThreeDimenPropProxy(
    val activityRef: ActivityProvider,
    val binding: StageLayoutBinding,
    val loadPage: (style: String, upack: String) -> StatefulCallBack<*>,
) {
    /**
     * The list is replaced rather than changed in place, and neverEqualPolicy makes every
     * assignment notify readers, even after only a group's selection was mutated.
     */
    val propGroups = mutableStateOf<List<PropGroup>>(emptyList(), neverEqualPolicy())
    /**
     * Load generation: each reload increments it, and a reply whose captured value no longer
     * matches it is ignored.
     */
    val counterState = mutableIntStateOf(0)
    val items = mutableStateListOf<ThreeDimenMaterialInfoResp>()
    /**
     * True while more pages may exist; each reply sets it from whether that reply had items and a
     * non-empty next key.
     */
    val flagState = mutableStateOf(true)
    /**
     * Next-page key from the last reply; load-more sends it as upack, a refresh never does.
     */
    var key = ""
    /**
     * Set for a running load; it blocks load-more until finish clears it.
     */
    private var loading = false
    private val gridState = LazyGridState()

    /**
     * State before the first load: progress bar shown, contentLayout hidden; finish reverses this.
     */
    fun setup() {
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /** Records the choice; with [submit] the list reloads for it. */
    fun submitProps(group: PropGroup, item: PropItem, submit: Boolean) {
        group.selected = item
        // A new list is assigned so the chips recompose with the choice, since selected itself was
        // changed in place.
        propGroups.value = propGroups.value.toList()
        if (submit) fetchAllData()
    }

    /** Reloads from the first page; a reply still coming for an earlier load is then dropped. */
    fun fetchAllData() {
        // Incrementing before load gives the new request a generation that no reply already in
        // flight can match.
        counterState.intValue++
        load(true)
    }

    /**
     * True once the grid has left its top, e.g. first item at offset 5 px, or any later first
     * item.
     */
    fun canContentScrollUp(): Boolean = gridState.firstVisibleItemIndex > 0 || gridState.firstVisibleItemScrollOffset > 0

    fun onRefresh() = fetchAllData()

    fun onNoDataClicked() {
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        fetchAllData()
    }

    /**
     * Name chosen in group id 2; empty when nothing or the id-0 item is chosen, so choosing item
     * id 0 sends style "".
     */
    private fun style(): String =
        propGroups.value.firstOrNull { it.id == 2L }?.selected?.takeIf { it.id != 0L }?.name ?: ""

    private fun load(refresh: Boolean) {
        // A refresh always goes out (a newer choice wins); loading more waits for the running load.
        if (!refresh && (loading || !flagState.value)) return
        loading = true
        // A refresh asks from the start with an empty key; load-more continues from key.
        val upack = if (refresh) "" else key
        val page = counterState.intValue
        (loadPage(style(), upack) as StatefulCallBack<Any?>).onSuccess { resp ->
            val (list, next) = when (resp) {
                is StyleThreeDimenMaterialInfoResp -> resp.materialList to resp.upack
                is ThreeDimenAIMaterialPageOnApi -> resp.materialList to resp.upack
                else -> emptyList<ThreeDimenMaterialInfoResp>() to ""
            }
            // A reply for an older choice is dropped; the newer request finishes the load.
            if (page != counterState.intValue) return@onSuccess
            // A refresh replaces the list; load-more appends to it.
            if (refresh) items.clear()
            items.addAll(list)
            key = next
            // Example: 20 items with next "p2" keep paging; an empty list or an empty next stops
            // load-more until the next refresh.
            flagState.value = list.isNotEmpty() && next.isNotEmpty()
            finish()
        }.onFail { code, msg ->
            logger.info("load failed code:$code msg:$msg")
            // A stale failure leaves loading and the views to the newer request.
            if (page == counterState.intValue) finish()
        }.execute()
    }

    private fun finish() {
        loading = false
        binding.refreshLayout.setRefreshing(false)
        binding.progressBar.visibility = View.GONE
        // contentLayout is visible only when a load ended with no items.
        binding.contentLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun open(item: ThreeDimenMaterialInfoResp) {
        // The route parameters go as one JSON object; type is the companion's albumType at the
        // moment of the tap.
        RouterHolder.ROUTER.goWithParams(
            activityRef.get() as Activity, "/create/three_dimen/album",
            JSON.toJSONString(mapOf("album_id" to item.albumId, "album_name" to item.name, "mode" to item.albumMode, "type" to albumType))
        )
    }

    @Composable
    fun Content() {
        Column(Modifier.fillMaxSize()) {
            propGroups.value.forEach { group ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    // A chip counts as selected only when it is the very object in group.selected
                    // (identity, not equality).
                    group.items.forEach { item ->
                        FilterChip(
                            selected = group.selected === item,
                            onClick = { submitProps(group, item, true) },
                            label = { Text(item.name) },
                            modifier = Modifier.padding(end = 6.dp),
                        )
                    }
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(3), state = gridState,
                contentPadding = PaddingValues(8.dp), modifier = Modifier.fillMaxSize()
            ) {
                itemsIndexed(items) { _, item ->
                    Column(Modifier.padding(4.dp).clickable { open(item) }) {
                        AsyncImage(model = item.iconUrl, contentDescription = item.name, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                        Text(item.name, maxLines = 1)
                    }
                }
            }
        }
        LaunchedEffect(gridState) {
            // snapshotFlow emits when the last visible index changes; within three of the end,
            // e.g. index 27 of 30 items, it asks load-more, which load ignores while busy or out
            // of pages.
            snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { last ->
                if (last != null && last >= items.size - 3) load(false)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ThreeDimenPropProxy::class.java)

        /** The album type the list was opened for; sent with an opened album. */
        @JvmField
        var albumType = 2

        /** Gives each group its "no limit" item (id 0); [replaceSelected] false keeps a choice made before. */
        @JvmStatic
        fun prepareItems(groups: List<PropGroup>, replaceSelected: Boolean) {
            // Groups without an id-0 item keep whatever they had; with replaceSelected false, a
            // group that already has a choice also keeps it.
            groups.forEach { group ->
                if (replaceSelected || group.selected == null) {
                    group.items.firstOrNull { it.id == 0L }?.let { group.selected = it }
                }
            }
        }
    }
}
