/*
 * Lists the four modes that decide which time PlayerTimerHelper reports for drawing.
 */
package com.callevex.android.stage.common.player

enum class PlayerState {
    /**
     * 初始化状态
     */
    INIT,
    /**
     * 播放器静止状态
     */
    STILL,
    /**
     * 播放器自动加时间状态
     */
    AUTO_MOVE,
    /**
     * 播放器实时状态，即手动加时间
     */
    REALTIME
}
