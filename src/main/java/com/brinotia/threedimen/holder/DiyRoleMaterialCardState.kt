/*
 * Holds the display data for a card tile, and every field has a default, so callers set only the
 * values that differ.
 */
package com.brinotia.threedimen.holder

import com.brinotia.threedimen.R

internal data class DiyRoleMaterialCardState(
    val title: String = "",
    val iconUrl: String = "",
    val iconRes: Int = R.drawable.ic_launcher,
    val labelRes: Int? = null,
    val status: Int = 1,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val centerIcon: Boolean = false,
    val showDelete: Boolean = false,
)
