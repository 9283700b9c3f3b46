/*
 * Callback through which EditViewContent reports which bar moved and its new step index.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

interface SeekBarValueChangeListener {
    fun onValueChange(
        what: SeekBarWhat,
        position: Int,
        editViewContent: EditViewContent
    )
}
