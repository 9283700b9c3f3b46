/*
 * Builds one drawing element per stroke. beginWithPoint creates the element through the manifest
 * by the current name, onFingerMove appends timed points and repaints, and end stamps the duration
 * and drops the reference. Point times are milliseconds since the stroke began, so the first point
 * is at 0. A move outside a begin/end pair adds no point but still repaints.
 */
package com.alnedex.android.play.stage.board.widget.board.draw

import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.draw.CanvasStageElement
import com.alnedex.android.play.stage.core.display.ElementDrawFace
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import com.alnedex.android.play.stage.core.draw.common.graphics.createDefaultPaintAttr
import com.alnedex.android.play.stage.core.element.StageCanvasDrawElementManifest
import com.callevex.android.stage.common.graphics.newTimedPoint
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 绘制代理类,用户如果选择了画笔元素绘制,会交由这个类处理
 */

class DrawElementDelegate(
    private val boardElementManager: BoardElementManager,
    private val elementDrawFace: ElementDrawFace
) {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(DrawElementDelegate::class.java)
    }


    private var mDrawingElement: StageElement? = null

    /**
     * The name used at the next beginWithPoint; changeNextElement affects only strokes started
     * afterwards.
     */
    private var mNextElementName: String = "raw_line"

    /**
     * A template: each new element gets a copy, so edits made through getCurrentDrawPaintAttribute
     * reach only later strokes.
     */
    private var mPaintAttribute: PaintAttribute = createDefaultPaintAttr()


    private var mCurrentElementBeginTime: Long = 0

    fun beginWithPoint(x: Float, y: Float) {
        logger.info("beginWithPoint x:$x, y:$y")
        mCurrentElementBeginTime = System.currentTimeMillis()
        mDrawingElement = StageCanvasDrawElementManifest.createElement(mNextElementName);
        mDrawingElement?.apply {
            paintAttribute = mPaintAttribute.copy()
            startTime = 0
            (this as? CanvasStageElement)?.onNewPoint(newTimedPoint(0, x, y))
            boardElementManager.addElement(this)
        }
    }

    fun onFingerMove(
        x: Int, y: Int
    ) {
        logger.info("onPointMove x:$x, y:$y")
        val now = System.currentTimeMillis()

        (mDrawingElement as? CanvasStageElement)?.apply {
            // Example: a move 250 ms after beginWithPoint adds a point at time 250, with the
            // integer coordinates converted to floats.
            onNewPoint(newTimedPoint((now - mCurrentElementBeginTime).toInt(), x.toFloat(), y.toFloat()))
        }
        elementDrawFace.drawElementWithState(
            boardElementManager.getRootElement(), boardElementManager.getRealtimeDrawState()
        )
    }


    fun end() {
        logger.info("end")
        val now = System.currentTimeMillis()
        mDrawingElement?.apply {
            // Example: ending 1200 ms after the begin sets endTime to 1200, measured from the same
            // origin as startTime 0.
            endTime = (now - mCurrentElementBeginTime).toInt()
        }
        mDrawingElement = null

    }


    fun changeNextElement(name: String) {
        mNextElementName = name
    }

    fun getCurrentDrawPaintAttribute(): PaintAttribute {
        return mPaintAttribute

    }


}
