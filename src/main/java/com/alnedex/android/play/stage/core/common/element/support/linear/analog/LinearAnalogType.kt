/*
 * Map keys that LinearAnalogHelper reads its left, top and scale arrays from.
 */
package com.alnedex.android.play.stage.core.common.element.support.linear.analog

/**
 * 线性模拟的算值类型，作为数值map的key
 */
object LinearAnalogType {
    const val LEFT = "left"
    const val TOP = "top"
    const val SCALE = "scale"
}
