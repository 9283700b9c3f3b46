/*
 * Spaces the voice style items by giving each one a right margin.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil

/**
 * 音效之间的间距
 */
internal class FmodItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This is a fixed 10 dp from the system metrics, added after every item, including the
        // last.
        outRect.right = AudioDisplayUtil.dipToPx(10)
    }
}
