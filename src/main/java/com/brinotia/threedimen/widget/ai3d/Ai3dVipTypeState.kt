/*
 * Immutable snapshot of one card's texts and selection, with every field defaulting to empty or
 * unselected.
 */
package com.brinotia.threedimen.widget.ai3d

internal data class Ai3dVipTypeState(
    val title: String = "",
    val subTitle: String = "",
    val price: String = "",
    val originPrice: String = "",
    val bottomTip: String = "",
    val isSelected: Boolean = false,
)
