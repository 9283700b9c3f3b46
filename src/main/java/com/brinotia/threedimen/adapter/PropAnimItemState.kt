/*
 * Holds the title, optional animation asset, selection flag and click action for one prop
 * animation item.
 */
package com.brinotia.threedimen.adapter

internal data class PropAnimItemState(
    val title: String = "",
    val animationAsset: String? = null,
    val isSelected: Boolean = false,
    val onClick: () -> Unit = {}
)
