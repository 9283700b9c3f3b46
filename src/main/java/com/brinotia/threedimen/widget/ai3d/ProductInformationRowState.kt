/*
 * Holds the fixed display values for one product row; the defaults give an empty row with no icon.
 */
package com.brinotia.threedimen.widget.ai3d

data class ProductInformationRowState(
    val title: String = "",
    val iconUrl: String = "",
    val iconRes: Int? = null,
    val owned: Boolean = false,
    val currentPrice: String = "",
    val originalPrice: String = "",
)
