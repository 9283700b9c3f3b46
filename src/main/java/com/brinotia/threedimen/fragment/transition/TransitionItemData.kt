/*
 * Holds the display name and image URL of one transition entry.
 */
package com.brinotia.threedimen.fragment.transition

data class TransitionItemData(
    val name: String,
    val imgUrl: String,
)
