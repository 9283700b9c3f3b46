/*
 * Carries download progress for one font row. Each percent update is posted to the UI thread,
 * stored on the wrapper and followed by a redraw of that row at its fixed position.
 */
package com.brinotia.threedimen.fragment.caption

import com.selvinor.three.worker.FileProgressListener
import com.brinotia.threedimen.element.CaptionFontWrapper
import com.callevex.android.inner.AppScheduling

class CaptionFontProgressListener(
    private val wrapper: CaptionFontWrapper,
    private val fragment: CaptionFontFragment,
    private val position: Int,
) : FileProgressListener {

    override fun onProgressChange(progressPercent: Int) {
        AppScheduling.runOnUiThread {
            wrapper.progress = progressPercent
            fragment.mAdapter.notifyItemChanged(position)
        }
    }

}
