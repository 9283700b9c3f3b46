/*
 * Supplies the color string and fill mode that ColorDrawHelper paints with.
 */
package com.alnedex.android.play.stage.core.draw.color

interface ColorDrawAttrProvider {

    /** 为true时直接以该颜色清屏，否则按元素显示区域填充 */
    fun fullScreen():Boolean

    fun queryDrawColor(): String
}
