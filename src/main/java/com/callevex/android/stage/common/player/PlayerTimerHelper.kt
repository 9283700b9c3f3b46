/*
 * Tracks one stage player's draw time with a small state machine. Starting play switches to
 * auto-advance from zero or from a given time, each moveToNextTime adds one subclass-defined frame
 * duration, and still freezes on a fixed time. getDrawTime returns the frozen time while still,
 * the accumulated time while auto-moving, and 0 in the init or real-time states.
 */
package com.callevex.android.stage.common.player

/**
 * 各个stageView维护自己的播放器实例，为了保证各个stage之间的绘制时间线不一致，独立维护自己的播放器时间线
 */
abstract class PlayerTimerHelper {

    //当前播放器的播放时长
    private var currentMoveTime = 0L

    private var stillTime = 0L

    //初始化时为INIT状态
    private var playerState = PlayerState.INIT

    fun notifyPlayerTimePlay() {
        this.playerState = PlayerState.AUTO_MOVE
        currentMoveTime = 0L
    }

    fun notifyPlayerTimePlay(moveTime: Long) {
        this.playerState = PlayerState.AUTO_MOVE
        currentMoveTime = moveTime
    }

    fun notifyPlayerRealTime() {
        this.playerState = PlayerState.REALTIME
    }

    fun isRealTime() = playerState == PlayerState.REALTIME

    fun isStill() = playerState == PlayerState.STILL

    //按一帧的停留时间推进播放时长
    fun moveToNextTime() {
        // The state is not checked here. For example, a 40 ms frame stay time gives 400 after ten
        // calls starting from zero.
        currentMoveTime += getFrameStayTime()
    }

    fun still(time: Long) {
        this.playerState = PlayerState.STILL
        this.stillTime = time
    }

    fun getDrawTime(): Long {
        return if (this.playerState == PlayerState.STILL) {
            stillTime
        } else if (this.playerState == PlayerState.AUTO_MOVE) {
            currentMoveTime
        } else 0L
    }

    //由子类覆写
    abstract fun getFrameStayTime():Long


}
