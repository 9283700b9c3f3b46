/*
 * Constants matching DramaInfo.src values, whose default of 1 is SRC_ORIGIN.
 */
package com.alnedex.android.direct.service.bean

object DramaInfoAttr {
    const val SRC_ORIGIN: Int = 1
    const val SRC_EDIT: Int = 2
}
