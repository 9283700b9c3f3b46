/*
 * Shared constant for DrawAtTimeInfo: a start time of -1 marks an action held on its last frame.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.draw

/**
 * Description: 配合 [DrawAtTimeInfo]
 */
internal class DrawAtTimeInfoAttr {
    companion object {
        /**
         * 当播放结束时,动作无需继续播放，需要持续保持最后1帧；
         * 此时其起始时间是 -1
         */
        internal const val ACTION_START_TIME_STAY_END = -1;
    }
}
