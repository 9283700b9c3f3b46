/*
 * Immutable state for a square item: a remote icon URL with a drawable fallback, selection,
 * download progress, and the colors used when selected or unselected.
 */
package com.brinotia.threedimen.holder

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.brinotia.threedimen.R
import com.callevex.android.inner.ThemeColors

internal data class DiyRoleSquareState(
    val iconUrl: String = "",
    @DrawableRes val iconRes: Int = R.drawable.ic_diy_item_no_selector,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val selectedColor: Color = ThemeColors.selectedColor,
    val unselectedColor: Color = Color(0xFFF2F2F2),
    val centerIcon: Boolean = false
)
