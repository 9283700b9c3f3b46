/*
 * Immutable title, image URL and selection flag, defaulting to empty and unselected.
 */
package com.brinotia.threedimen.holder

internal data class ThreeDimenFocusState(
    val title: String = "",
    val imageUrl: String = "",
    val isSelected: Boolean = false,
)
