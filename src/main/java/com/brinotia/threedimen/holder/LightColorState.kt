/*
 * Holds display values for a light color choice, with colors packed as ARGB integers.
 */
package com.brinotia.threedimen.holder

internal data class LightColorState(
    val colorValue: Int = 0xFFFFFFFF.toInt(),
    val strokeColorValue: Int = 0xFF000000.toInt(),
    val styleLabel: String = "",
    val isOpen: Boolean = false,
    val isSelected: Boolean = false
)
