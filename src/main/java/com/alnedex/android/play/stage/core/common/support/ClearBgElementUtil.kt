/*
 * Keeps one process-wide StageElement in a companion field. Each write replaces the earlier
 * element, and reads return null until the first write.
 */
package com.alnedex.android.play.stage.core.common.support

import com.alnedex.android.play.stage.core.common.element.StageElement

class ClearBgElementUtil {

    companion object {

        private var mClearBgElement: StageElement? = null

        fun writeClearBgElement(clearBgElement: StageElement) {
            this.mClearBgElement = clearBgElement
        }

        fun getClearBgElement(): StageElement? {
            return mClearBgElement
        }

    }

}
