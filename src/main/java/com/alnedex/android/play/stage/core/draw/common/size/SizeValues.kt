/*
 * Holds SIZE_UNSET, a -100f sentinel marking a size as default.
 */
package com.alnedex.android.play.stage.core.draw.common.size

class SizeValues {
    companion object{
        /**
         * 默认最小值(统一表示默认值)
         */
        var SIZE_UNSET = -100f
            private set
    }
}
