/*
 * Holds one part category's name, icon URL and selection flag, each defaulting to empty or false.
 */
package com.brinotia.threedimen

data class DiyPartCategoryState(
    val name: String = "",
    val iconUrl: String = "",
    val isSelected: Boolean = false
)
