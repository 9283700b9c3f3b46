/*
 * Lets a caller push the current paragraph's duration to an implementer.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time.paragraph

interface ParagraphTimeSetter {
    fun setCurrentParagraphTime(duration: Long)
}
