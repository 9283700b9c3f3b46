package com.alnedex.android.play.stage.core.element

object StageElementTime {
    /**
     * Negative sentinel, so compare against INFINITE before treating a time as a length.
     */
    val INFINITE: Int = -1 // 代表 持续时间永久 , 播放时长最长

}
