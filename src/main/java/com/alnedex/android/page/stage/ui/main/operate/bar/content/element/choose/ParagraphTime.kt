/*
 * Pairs an integer start time with an end time; equality compares both.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

data class ParagraphTime(
    val startTime: Int,
    val endTime: Int
)
