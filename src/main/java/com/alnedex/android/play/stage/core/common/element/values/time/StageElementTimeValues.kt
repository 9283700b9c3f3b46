/*
 * Defines a shared integer marker for end times, which StageElementUtil.toBackground assigns to
 * background elements.
 */
package com.alnedex.android.play.stage.core.common.element.values.time

class StageElementTimeValues {

    companion object {

        /**
         * 与时长保持一致（用于:图片图片的结束时间可设置为-1(比如背景图片直接由duration决定结束时间）
         */
        const val TIME_MATCH_PARENT = -1

    }

}
