/*
 * Draws the material square screen in Compose from state objects held by MaterialSquareFragment.
 * On first composition it loads the keyword titles into the fragment and asks the tab listener to
 * load the current tab. A search entry and a VIP entry sit above the tab row. Tab taps and album
 * taps are handed back to the listeners on the tab and list states. The list area shows a spinner,
 * a no-data message or the album names, depending on the list state.
 */
package com.callevex.android.inner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinotia.pieces.R
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import androidx.compose.ui.res.stringResource

/**
 * The material square: the tab row (recommend first, then the square's keywords) over the albums
 * of the current tab. The first tab's albums load when the content first shows.
 */
@Composable
fun MaterialSquareContent(fragment: MaterialSquareFragment) {
    // Both holders are cast to their concrete state types; a holder holding any other type throws
    // ClassCastException here.
    val tabState = fragment.tabStateHolder.value as SquareTabState
    val listState = fragment.eventStateHolder.value as SquareListState
    // Keyed on the fragment, so the keyword load and the first-tab request run once while this
    // fragment's content stays composed, not on every recomposition.
    LaunchedEffect(fragment) {
        // The loaded titles go into fragment.tabTitles, which the tab row below reads.
        tabState.loadKeywords { titles -> fragment.tabTitles.value = titles }
        tabState.listener?.invoke(fragment.tabIndex.intValue)
    }
    Column(Modifier.fillMaxSize()) {
        // The square's search and VIP entries.
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.material_search_input_word), Modifier.weight(1f).clickable {
                RouterCompanion.navigator.go(fragment.requireActivity(), "/square/search")
                MaterialSquareFragment.LOG.info("素材广场搜索入口点击已上报")
            }.padding(16.dp))
            Text(stringResource(R.string.buy_vip), Modifier.clickable {
                // The VIP page opens only after the login check passes.
                if (LoginGuard.requireLogin(fragment.requireActivity())) {
                    VipDetailLauncher.openVipDetail(fragment.requireActivity(), PayForWhat.PURE_LOVE, "PURE_LOVE")
                }
                MaterialSquareFragment.LOG.info("素材广场vip入口点击已上报")
            }.padding(16.dp))
        }
        val titles = fragment.tabTitles.value
        // The tab row appears only when showTabs is set and at least one title exists.
        if (fragment.showTabs.value && titles.isNotEmpty()) {
            // The stored index is clamped to the titles, so index 5 with 3 titles selects 2. The
            // non-empty check above keeps the upper bound at 0 or more, which coerceIn needs.
            val current = fragment.tabIndex.intValue.coerceIn(0, titles.size - 1)
            ScrollableTabRow(selectedTabIndex = current) {
                titles.forEachIndexed { index, title ->
                    Tab(selected = index == current, onClick = { tabState.listener?.invoke(index) }, text = { Text(title) })
                }
            }
        }
        Box(Modifier.fillMaxSize()) {
            // Loading takes priority over failure. A failed load and a successful load with no
            // albums both show the same no-data text.
            when {
                listState.loading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                listState.failed.value || listState.albums.isEmpty() ->
                    Text(stringResource(R.string.no_data_try_later), Modifier.align(Alignment.Center))
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Tapping an album passes it to the list state's listener, which does nothing
                    // while that listener is null.
                    items(listState.albums) { album ->
                        Text(
                            album.name,
                            Modifier.fillMaxWidth().clickable { listState.listener?.invoke(album) }.padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}
