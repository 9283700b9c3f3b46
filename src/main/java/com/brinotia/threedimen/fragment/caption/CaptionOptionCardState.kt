package com.brinotia.threedimen.fragment.caption

import androidx.compose.ui.graphics.Color
import com.callevex.android.inner.ThemeColors

/** State shown by [CaptionOptionCard]. */
data class CaptionOptionCardState(
    val imageUrl: String = "",
    val imageRes: Int? = null,
    val text: String = "",
    val isSelected: Boolean = false,
    val selectedColor: Color = ThemeColors.defaultSelectedColor,
    val unselectedColor: Color = Color(0xFFF2F2F2),
    val isDownloading: Boolean = false,
    val progress: Int = 0
)
