/*
 * Declares the business-facing contract of the board surface. It combines listener registration
 * and element-list management with root-element handling, draw preparation, playback and zoom.
 * Playback covers the whole timeline or a span given as Long times, while prepareDrawAtTime takes
 * an Int relative time. Progress is reported to the StageElementPlayListener passed to each play
 * call. BoardScaleController.execScale feeds its clamped scale and pivot into scale.
 */
package com.alnedex.android.play.stage.board.widget.controller

import android.graphics.Point
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateManager
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute

/**
 * 面向业务使用的接口
 * 处理基本的动作类操作
 */
interface BoardSurfaceController : ElementOperateManager, BoardManagerController {

    /**
     * 添加一个新的根节点
     */
    fun attachNewRootElement(rootElement: StageElementGroup)

    /**
     * Unlike attachNewRootElement, carries no description of how a previous root is treated.
     */
    fun setRootElement(rootElement: StageElementGroup)

    fun getRootElement(): StageElementGroup

    /**
     * 切换到下一个元素
     */
    fun changeNextElement(name: String?)

    fun getCurrentDrawPaintAttribute(): PaintAttribute

    /**
     * 清空视图布局
     */
    fun clear()

    /**
     * 准备绘画，初始化所有元素
     */
    fun prepareDrawRealTime()

    /**
     * 准备绘画，准备指定时间的场景
     */
    fun prepareDrawAtTime(relativeTime: Int)

    fun refreshDraw()

    /**
     * Accepts null.
     */
    fun setRealtimeDrawState(realtimeDrawState: RealtimeDrawState?)

    /**
     * 替换元素
     */
    fun replaceElement(source: StageElement, target: StageElement)

    /**
     * 全量播放
     */
    fun play(
        stageElementPlayListener: StageElementPlayListener
    )

    /**
     * 播放指定部分
     */
    fun playSpecTime(
        startTime: Long,
        endTime: Long,
        stageElementPlayListener: StageElementPlayListener
    )

    /**
     * 停止播放
     */
    fun stop()

    /**
     * Scale and pivot are given per axis; BoardScaleController passes the pivot after clamping it
     * to its limits.
     */
    fun scale(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float)

    fun clearScale()

    /**
     * Nullable, so callers must handle the case where no down point is available.
     */
    fun getLastDownPoint(): Point?
}
