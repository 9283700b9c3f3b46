package com.brinotia.threedimen.fragment.background

import com.brinotia.threedimen.R

/**
 * sticker part element card state.
 */
internal data class StickerPartElementCardState(
    val title: String = "",
    val iconUrl: String = "",
    val iconRes: Int = R.drawable.ic_launcher,
    val colorValue: String? = null,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val centerIcon: Boolean = false,
    val showTitle: Boolean = true,
)
