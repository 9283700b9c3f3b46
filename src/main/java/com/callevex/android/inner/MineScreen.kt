/*
 * Builds the user page in Compose from MineViewModel state and the fragment's tab titles. Most
 * taps go through a shared navigation lambda that routes through UserFragment. The tab row selects
 * which list shows below it, drafts or works. The list is chosen by the id of the TabRegistry
 * entry at the selected index. Selection of drafts and works is toggled on the fragment, which
 * owns the picking logic.
 */
package com.callevex.android.inner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.main.ui.user.UserFragment
import com.callevex.android.library.router.RouterHolder
import com.brinotia.pieces.R

/**
 * The "me" page: header with the user and VIP state, the balance, deal and egg counters, the
 * menu, and the drafts / videos tabs. Every entry but the settings needs a login; logged out, it
 * opens the login (the settings page serves a logged-out user too: about, feedback, the host zone).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MineScreen(fragment: UserFragment) {
    // ViewModelProvider scoped to the fragment returns the same MineViewModel on each
    // recomposition, so state and the selected tab survive redraws.
    val viewModel = ViewModelProvider(fragment).get(MineViewModel::class.java)
    val state = viewModel.state.value
    // Every counter, the VIP button and most menu rows use this lambda. The settings row below
    // calls the router directly instead.
    val go: (String) -> Unit = { route -> UserFragment.navigateOrLogin(fragment, route) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(Modifier.fillMaxWidth().clickable { go("/user/edit") }, verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = state.iconUrl, contentDescription = null, modifier = Modifier.size(56.dp))
            Column(Modifier.padding(start = 12.dp)) {
                Text(state.userName)
                Text(state.vipContent)
            }
        }
        // The VIP button is shown only while loginFlag is set.
        if (state.loginFlag) {
            Button(onClick = { go("/user/vip/detail") }, modifier = Modifier.padding(vertical = 8.dp)) {
                Text(state.vipButtonText)
            }
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // The balance and deal counters open the same trade list route.
            Counter(ResourcesUtil.getString(R.string.mine_balance_label), state.balance, Modifier.weight(1f)) { go("/user/trade/list") }
            Counter(ResourcesUtil.getString(R.string.mine_transaction_label), state.dealNumber, Modifier.weight(1f)) { go("/user/trade/list") }
            Counter(ResourcesUtil.getString(R.string.mine_pegg_label), state.pegg, Modifier.weight(1f)) { go("/user/pidantask") }
        }
        MenuItem(ResourcesUtil.getString(R.string.the_draft_management)) { go("/user/draft") }
        MenuItem(ResourcesUtil.getString(R.string.work_of_the_library)) { go("/user/work") }
        MenuItem(ResourcesUtil.getString(R.string.help_feedback)) { go("/user/advice") }
        MenuItem(ResourcesUtil.getString(R.string.mine_setting_content_description)) { RouterHolder.ROUTER.go(fragment.requireActivity(), "/user/setting") }
        val titles = fragment.collectionNamesState.value
        // The tab index is clamped against the titles. With no titles the range is 0..0, so the
        // index becomes 0; selectedTab 4 with 2 titles gives 1.
        val selected = viewModel.selectedTab.value.coerceIn(0, maxOf(0, titles.size - 1))
        if (titles.isNotEmpty()) {
            TabRow(selectedTabIndex = selected) {
                titles.forEachIndexed { index, title ->
                    Tab(selected = index == selected, onClick = { viewModel.selectedTab.value = index }, text = { Text(title) })
                }
            }
        }
        // The list is picked by the id of the TabRegistry entry at the selected index, not by the
        // title. An index past the registry's end gives null and shows neither list.
        if (TabRegistry.tabs.getOrNull(selected)?.id == 0L) {
            val picked = viewModel.selectedDraftIds.value
            for (draft in viewModel.drafts.value) {
                // A picked draft gets a check mark before its title.
                val mark = if (picked.contains(draft.scriptId)) "\u2713 " else ""
                // While drafts are being picked, a tap picks too; otherwise it opens the drafts.
                Text(mark + draft.title, Modifier.fillMaxWidth().combinedClickable(
                    onClick = { if (picked.isEmpty()) go("/user/draft") else fragment.toggleDraftSelection(draft.scriptId) },
                    onLongClick = { fragment.toggleDraftSelection(draft.scriptId) }
                ).padding(vertical = 12.dp))
            }
        }
        // A registry id of 1 shows the works list, matched by work_id in the same way as drafts.
        if (TabRegistry.tabs.getOrNull(selected)?.id == 1L) {
            val picked = viewModel.selectedWorkIds.value
            for (work in viewModel.works.value) {
                val mark = if (picked.contains(work.work_id)) "\u2713 " else ""
                // Works are picked the same way; the delete bar then takes the picked ones offline.
                Text(mark + work.title, Modifier.fillMaxWidth().combinedClickable(
                    onClick = { if (picked.isEmpty()) go("/user/work") else fragment.toggleWorkSelection(work.work_id) },
                    onLongClick = { fragment.toggleWorkSelection(work.work_id) }
                ).padding(vertical = 12.dp))
            }
        }
    }
}

/**
 * A tappable column with the value above its label; the caller's modifier carries the row weight.
 */
@Composable
private fun Counter(label: String, value: String, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value)
        Text(label)
    }
}

/**
 * One full-width menu row whose whole width is the tap target.
 */
@Composable
private fun MenuItem(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}
