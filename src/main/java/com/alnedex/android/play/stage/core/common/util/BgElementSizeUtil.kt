/*
 * Offers a sizing entry point for a background element that takes the board width and height. The
 * body does no work, so the element is left as it is.
 */
package com.alnedex.android.play.stage.core.common.util

import com.alnedex.android.play.stage.core.common.element.StageElement

class BgElementSizeUtil {

    companion object {

        fun fixBgElementSize(bgElement: StageElement, boardWidth: Float, boardHeight: Float) {
        }

    }

}
