/*
 * Holds the display state of one expression card: its title, icon source, optional color,
 * selection, download flag and progress.
 */
package com.brinotia.threedimen.fragment.panda_expresion

import com.brinotia.threedimen.R

data class PandaExpressionCardState(
    val title: String = "",
    val iconUrl: String = "",
    val iconRes: Int = R.drawable.ic_launcher,
    val colorValue: String? = null,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val centerIcon: Boolean = false
)
