/*
 * Immutable snapshot of what the material card draws. The default colors and 2 dp border give the
 * regular look, and the holder's setEquipmentStyle swaps them out.
 */
package com.brinotia.threedimen.holder

import androidx.compose.ui.graphics.Color
import com.brinotia.threedimen.R

internal data class CommomMaterialCardState(
    val title: String = "",
    val iconUrl: String = "",
    val iconRes: Int = R.drawable.ic_launcher,
    val labelRes: Int? = null,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val centerIcon: Boolean = false,
    val selectedColor: Color = Color(0xFFFFC037),
    val unselectedColor: Color = Color(0xFFF2F2F2),
    val borderWidth: Int = 2
)
