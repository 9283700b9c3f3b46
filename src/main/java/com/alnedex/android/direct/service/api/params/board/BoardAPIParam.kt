/*
 * Shared board size, 720 by 1280 until updateBoardApiSize replaces both values at once.
 */
package com.alnedex.android.direct.service.api.params.board

class BoardAPIParam {
    companion object {
        var width: Int = 720
            private set
        var height: Int = 1280
            private set

        fun updateBoardApiSize(newWidth: Int, newHeight: Int) {
            width = newWidth
            height = newHeight
        }
    }

}
