package com.brinotia.threedimen.holder

import com.brinotia.threedimen.R

/** Small icon tile. */
internal data class DiyRoleIconState(
    val iconUrl: String = "",
    val iconRes: Int = R.drawable.ic_diy_item_no_selector,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val centerIcon: Boolean = false,
    val isButton: Boolean = false,
)
