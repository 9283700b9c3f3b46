/*
 * Shared text display constants, holding the sentinel for unlimited shown lines.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object TextAttr {

    /**
     * 显示全部的行数
     */
    const val MAX_SHOW_LINES_FULL = -1

}
