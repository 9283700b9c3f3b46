/*
 * Holds a paragraph's start and end time as a pair of Ints.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

data class ParagraphTime(
    val startTime: Int,
    val endTime: Int
)
