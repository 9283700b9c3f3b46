/*
 * Holds a shared float constant that serves as a negative marker for an unset distance.
 */
package com.alnedex.android.play.stage.core.common.element.values

object StageElementValues {

    /**
     * 全屏分处理时，距离距离未设置时的值
     */
    const val FULL_VIEW_WIDTH_DISTANCE_UNSET = -1000f

}
