/*
 * Immutable input for ThreeDimenActionChip; the progress value is drawn only while isDownloading
 * is true.
 */
package com.brinotia.threedimen.holder

data class ThreeDimenActionChipState(
    val title: String = "",
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val fontPath: String = "",
    val mode: ThreeDimenActionChipMode = ThreeDimenActionChipMode.Normal,
)
