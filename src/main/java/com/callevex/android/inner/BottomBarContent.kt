/*
 * Builds the tab list as (view id, label string) pairs and lays them out in one Row with equal
 * weight, so three or four tabs share the width evenly. Tapping a tab reports its id through
 * onSelect. The selected tab is also drawn in the theme's primary color instead of gray.
 */
package com.callevex.android.inner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.brinotia.pieces.R

/**
 * The four tabs of the main bottom bar, in order create (work), home, square and me. The create
 * tab is left out while [discoveryVisible] is false. The tab whose id is [selectedId] is bold.
 */
@Composable
fun BottomBarContent(selectedId: Int, discoveryVisible: Boolean, onSelect: (Int) -> Unit) {
    val tabs = ArrayList<Pair<Int, Int>>()
    // With discoveryVisible false, home becomes the first of three tabs.
    if (discoveryVisible) tabs.add(R.id.bottombar_work_iv to R.string.home_create_title)
    tabs.add(R.id.bottombar_home_iv to R.string.tab_home)
    tabs.add(R.id.bottombar_square_iv to R.string.title_square)
    tabs.add(R.id.bottombar_user_iv to R.string.tab_mine)
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        for ((id, label) in tabs) {
            // Selection is matched by id. A selectedId that is not in the list, such as the work
            // tab while it is hidden, leaves every tab unselected.
            val selected = id == selectedId
            // clickable comes before padding in the modifier chain, so the 8dp vertical padding is
            // part of the tap area.
            Text(
                text = ResourcesUtil.getString(label),
                textAlign = TextAlign.Center,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                color = if (selected) MaterialTheme.colorScheme.primary else Color.Gray,
                modifier = Modifier.weight(1f).clickable { onSelect(id) }.padding(vertical = 8.dp)
            )
        }
    }
}
