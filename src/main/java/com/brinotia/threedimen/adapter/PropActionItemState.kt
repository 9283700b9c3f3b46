package com.brinotia.threedimen.adapter

/** UI state of a single prop action chip. */
internal data class PropActionItemState(
    val title: String = "",
    val isSelected: Boolean = false,
    val onClick: () -> Unit = {}
)
