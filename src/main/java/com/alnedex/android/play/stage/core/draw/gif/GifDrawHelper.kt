/*
 * Draws a GIF stage element through whichever backend, canvas or Gdx, is switched on when install
 * runs, and ties that drawing to the element's animation state. install first sets up the
 * animation play helper and then builds one backend helper. Before install runs, the draw calls
 * find a null helper and draw nothing. Timed canvas drawing first applies the animation's change
 * for the given time, unless a movement point is being edited; in that case the animation canvas
 * helper draws the movement state instead. This object is also handed to that animation helper as
 * its ElementSnapDrawWorker, and drawAtPositionWithIndex draws single snapshot frames together
 * with their attachments.
 */
package com.alnedex.android.play.stage.core.draw.gif

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.anim.AnimationElementHelper
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.draw.attachment.res.CanvasElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.common.anim.AnimationCanvasDrawHelper
import com.alnedex.android.play.stage.draw.common.anim.ElementSnapDrawWorker
import com.alnedex.android.play.stage.draw.gif.GifCanvasDrawHelper
import com.alnedex.android.play.stage.draw.huochairen.support.BoardSnapCanvasAttachmentDrawHelper
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.stage.draw.gdx.gif.GifGdxDrawHelper
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class GifDrawHelper(
    val animationElement: IAnimationElement,
    val drawableElement: StageElement,
    val baseResource: BaseResource
) : AbstractElementDrawHelper(),
    ElementSnapDrawWorker {

    /**
     * install sets at most one of these two helpers, depending on the paint mode, and the other
     * stays null so that backend's draw calls do nothing.
     */
    private var gdxDrawHelper: GifGdxDrawHelper? = null
    private var canvasDrawHelper: GifCanvasDrawHelper? = null

    private var animationCanvasDrawHelper = AnimationCanvasDrawHelper(
        animationElement,
        drawableElement,
        this
    )

    private var animationElementHelper = AnimationElementHelper(
        drawableElement,
        animationElement
    )


    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        // While a movement point is being edited, the timed frame is skipped and the movement
        // state is drawn instead, without applying the time change.
        if (animationElementHelper.doesEditMovementPointWorking()) {
            animationCanvasDrawHelper.drawMovementState(canvas, paint)
        } else {
            // The animation change for relativeTime is applied before drawing, so the frame uses
            // the element's state at that time.
            animationElementHelper.acceptChangeOnTime(relativeTime)
            canvasDrawHelper?.drawAtTime(canvas, paint, relativeTime)
        }
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        canvasDrawHelper?.drawRealTime(canvas, paint)
    }

    override fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        gdxDrawHelper?.drawAtTime(canvas, paint, relativeTime)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        gdxDrawHelper?.drawRealTime(canvas, paint)
    }


    /**
     * The play helper is installed before either mode check. Canvas mode is checked first, so if
     * both modes are on only the canvas helper is built. The helper is stored even when its own
     * install returns false, and false is also returned when neither mode is on.
     */
    @Throws(InterruptedException::class)
    fun install(): Boolean {
        animationElementHelper.installPlayHelper()
        return when {
            PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS) -> {
                val helper = GifCanvasDrawHelper(drawableElement, baseResource)
                val install = helper.install()
                canvasDrawHelper = helper
                install
            }

            PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX) -> {
                val helper = GifGdxDrawHelper(drawableElement, baseResource)
                val install = helper.install()
                gdxDrawHelper = helper
                install
            }

            else -> {
                false
            }
        }
    }

    fun shouldResetPositionWhenUp(): Boolean {
        return animationElementHelper.shouldResetPositionWhenUp()
    }

    fun resetPositionWhenUp() {
        animationElementHelper.resetPosition()
    }

    private fun drawAttachmentForMovePoint(
        canvas: Canvas,
        paint: Paint,
        realElement: Boolean,
        index: Int,
        count: Int,
        maxCount: Int
    ) {
        // Without an event helper, no attachment is drawn.
        val provider = animationElementHelper.queryEventHelper()
        provider?.let {
            // Frame 0 is drawn as the real element, so the two flags passed here are always
            // opposites. The following flag is true only while count is below maxCount; for
            // example, count 2 with maxCount 3 gives true, and 3 with 3 gives false.
            BoardSnapCanvasAttachmentDrawHelper.drawAttachment(
                drawableElement,
                canvas,
                paint,
                realElement,
                !realElement,
                count < maxCount,
                CanvasElementOperateDrawables.queryProvider(),
                it.queryOperateHelper(),
                index
            )
        }

    }

    /**
     * 需要时把元素恢复到原始位置
     */
    fun resetPositionIfNeed() {
        if (animationElementHelper.shouldResetPositionWhenUp()) {
            animationElementHelper.resetPosition()
        }
    }

    fun requestAnimationHelper() : AnimationElementHelper {
        return animationElementHelper
    }


    override fun drawAtPositionWithIndex(
        canvas: Canvas,
        paint: Paint,
        snapshot: AnimationSnapshot,
        index: Int, // 这是第几帧，第0帧按真实元素画
        count: Int,
        maxCount: Int
    ) {
        // Each snapshot frame applies its own time first and then draws through the canvas helper
        // only. In Gdx mode the frame itself draws nothing, but the attachment is still drawn.
        animationElementHelper.acceptChangeOnTime(snapshot.time)
        canvasDrawHelper?.drawAtTime(canvas, paint, snapshot.time)
        drawAttachmentForMovePoint(canvas, paint, index == 0, index, count, maxCount)
    }

}
