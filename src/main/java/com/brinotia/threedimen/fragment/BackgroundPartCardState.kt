/*
 * Immutable snapshot of what one background card draws; the defaults describe an unselected, idle
 * text element.
 */
package com.brinotia.threedimen.fragment

import com.alnedex.android.direct.service.bean.MaterialElementType

data class BackgroundPartCardState(
    val type: Int = MaterialElementType.TEXT,
    val value: String = "",
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0
)
