/*
 * Immutable inputs for one currency tile; mode chooses which image field is used.
 */
package com.brinotia.threedimen.holder

data class CurrencyImageTextState(
    val title: String = "",
    val drawableRes: Int = 0,
    val imageUrl: String = "",
    val mode: CurrencyImageMode = CurrencyImageMode.Empty,
    val isSelected: Boolean = false,
)
