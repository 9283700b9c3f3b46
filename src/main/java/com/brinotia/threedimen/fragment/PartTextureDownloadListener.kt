/*
 * Receives progress, success and failure callbacks from one part-texture download and mirrors them
 * onto one list item. Each callback re-posts its work to the main thread through AppScheduling.
 * There a companion helper changes the item's fields and asks fragment.mAdapter to redraw the row
 * at the captured position. On success the local j3o path is wrapped in a J3OLoadingResult and
 * stored on the item.
 */
package com.brinotia.threedimen.fragment

import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.AppScheduling

class PartTextureDownloadListener  constructor(
       private val ele:BackgroundPartElementItem,
       private val fragment:TwoDimenSceneTypeFragment,
       private val position:Int

) :OnJ3oFileAssembleResultListener{

    companion object {



        private fun applyDownloadedTexture(
            position: Int,
            fragment: TwoDimenSceneTypeFragment,
            j3oLocalPath: String,
            ele: BackgroundPartElementItem
        ) {

            TwoDimenSceneTypeFragment.logger.info(
                "downloadPartTexture " + position +
                        "  partElementSelected:" + fragment.partElementSelected
                        + " j3oLocalPath:" + j3oLocalPath
                        + " checkAlive():" + fragment.checkAlive()
            )
            // Results that arrive after onDestroyView has set isDestroy are dropped, and the item
            // stays as it was.
            if (fragment.checkAlive()) {

                ele.status = ThreeDimenElementStatus.OVER
                val result = J3OLoadingResult()
                result.localPath = j3oLocalPath
                ele.loadingResult = result
                // The user may pick another row while the download runs, so only the
                // still-selected row is applied. For example, a finish for position 3 while
                // partElementSelected is 5 only marks item 3 as OVER and redraws it.
                if (position == fragment.partElementSelected) {
                    fragment.usePartTexture(ele)
                }
                fragment.mAdapter.notifyItemChanged(position)
            }
        }

        private fun updateDownloadProgress(
            ele: BackgroundPartElementItem,
            progress: Int,
            fragment: TwoDimenSceneTypeFragment,
            position: Int
        ) {
            // Only the field changes here; the holder reads it when notifyItemChanged rebinds the
            // row.
            ele.progress = progress
            fragment.mAdapter.notifyItemChanged(position)
        }

        private fun resetItemOnFail(
            ele: BackgroundPartElementItem,
            fragment: TwoDimenSceneTypeFragment,
            position: Int
        ) {
            // Going back to DEFAULT means the next click on this row, through
            // clickPartTextureOperation, starts a fresh download.
            ele.status = ThreeDimenElementStatus.DEFAULT
            fragment.mAdapter.notifyItemChanged(position)
        }
    }

    override fun onJ3oFileAssembleProgress(progress: Int) {
        TwoDimenSceneTypeFragment.logger.info("onJ3oFileAssembleProgress progress:$progress")
        AppScheduling.runOnMainThread {
            updateDownloadProgress(ele, progress, fragment, position)
        }
    }

    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
        AppScheduling.runOnMainThread {
            applyDownloadedTexture(position, fragment, j3oLocalPath, ele)
        }
    }

    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
          TwoDimenSceneTypeFragment.logger.info("onJ3oFileAssembleFail code $code reason:$reason")
          AppScheduling.runOnMainThread {
              resetItemOnFail(ele, fragment, position)
          }
    }



    /**
     * State changes are only logged. The item changes only through the progress, success and fail
     * callbacks.
     */
    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
        TwoDimenSceneTypeFragment.logger.info("onJ3oFileStateChange state :" + state.name)
    }
}
