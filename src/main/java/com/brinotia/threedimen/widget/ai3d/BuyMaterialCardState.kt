/*
 * Immutable input for one card; the defaults give an empty non-VIP card.
 */
package com.brinotia.threedimen.widget.ai3d

data class BuyMaterialCardState(
    val iconUrl: String = "",
    val title:String = "",
    val isVip: Boolean = false,
)
