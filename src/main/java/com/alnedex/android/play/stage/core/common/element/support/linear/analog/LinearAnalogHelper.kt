/*
 * Turns the value arrays in the map into current top, left and scale values for a playback time.
 * Call computeForTime, then read dynamicTop, dynamicLeft and dynamicScale; the has methods tell
 * which of these the map drives.
 */
package com.alnedex.android.play.stage.core.common.element.support.linear.analog

import com.brinotia.math.linear.analog.compute.LinearAnalogComputeUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 使用线性模拟进行计算的帮助类
 * 在播放的时候，计算出相对的值，用于后续绘制用
 */
class LinearAnalogHelper(
    /**
     * 线性模拟的数值map
     */
    private val linearAnalogMap: Map<String, Array<Float>>
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LinearAnalogHelper::class.java)
    }

    /**
     * 动态的位置top
     */
    var dynamicTop = 0f
        private set

    /**
     * 动态的left
     */
    var dynamicLeft = 0f
        private set

    /**
     * 动态的缩放
     */
    var dynamicScale = 1f
        private set

    /**
     * 对对应的动态值进行计算
     * @param relativeTime Float 相对时间
     */
    fun computeForTime(relativeTime: Float) {
        // A key missing from the map leaves its value as it was, which starts at 0 for top and
        // left and at 1 for scale.
        linearAnalogMap[LinearAnalogType.TOP]?.let {
            try {
                dynamicTop = LinearAnalogComputeUtil.computeValueAtTime(it, relativeTime)
            } catch (t: Throwable) {
                // Any failure in the computation resets this value to its default and logs it at
                // info level instead of propagating.
                dynamicTop = 0f
                logger.info("computeForTime top", t)
            }
        }
        linearAnalogMap[LinearAnalogType.LEFT]?.let {
            try {
                dynamicLeft = LinearAnalogComputeUtil.computeValueAtTime(it, relativeTime)
            } catch (t: Throwable) {
                dynamicLeft = 0f
                logger.info("computeForTime left", t)
            }
        }
        linearAnalogMap[LinearAnalogType.SCALE]?.let {
            try {
                dynamicScale = LinearAnalogComputeUtil.computeValueAtTime(it, relativeTime)
            } catch (t: Throwable) {
                // Scale falls back to 1 rather than 0, matching its initial value.
                dynamicScale = 1f
                logger.info("computeForTime scale", t)
            }
        }
    }


    /**
     * 判断是否有左偏移
     */
    fun hasLeft(): Boolean {
        // True only when the map has an array under the left key, whether or not computing from it
        // succeeds.
        return linearAnalogMap[LinearAnalogType.LEFT] != null
    }

    /**
     * 判断是否有top偏移
     */
    fun hasTop(): Boolean {
        return linearAnalogMap[LinearAnalogType.TOP] != null
    }

    /**
     * 判断是否有缩放
     */
    fun hasScale(): Boolean {
        return linearAnalogMap[LinearAnalogType.SCALE] != null
    }
}
