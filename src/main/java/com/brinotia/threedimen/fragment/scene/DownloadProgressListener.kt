/*
 * Receives download progress for one material and, on the UI thread, stores the percentage on that
 * item's wrapper and rebinds the grid row at the position captured when the download started.
 */
package com.brinotia.threedimen.fragment.scene

import com.selvinor.three.worker.FileProgressListener
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.AppScheduling

class DownloadProgressListener(
    private val ele: ThreeDimenElementWrapper,
    private val fragment: SceneTypeFragment,
    private val position: Int
) : FileProgressListener {
    override fun onProgressChange(progressPercent: Int) {
        AppScheduling.runOnUi {
            ele.progress = progressPercent
            fragment.mAdapter.notifyItemChanged(position)
        }
    }
}
