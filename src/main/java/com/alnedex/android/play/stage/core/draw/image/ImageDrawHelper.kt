/*
 * Draws an image stage element, handing the actual rendering to a Canvas or LibGDX helper chosen
 * once at construction from the active paint mode. It ties that rendering to the element's
 * animation state through AnimationElementHelper. install must run before drawing: it prepares the
 * snapshot list and then installs whichever render helper exists. On the Canvas path each frame
 * does one of three things: draws the movement-route editor, draws repeated copies, or applies the
 * element's state at the requested time and then draws it. The LibGDX path forwards straight to
 * its helper.
 */
package com.alnedex.android.play.stage.core.draw.image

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
import com.alnedex.android.play.stage.draw.huochairen.support.BoardSnapCanvasAttachmentDrawHelper
import com.alnedex.android.play.stage.draw.image.ImageCanvasDrawHelper
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.image.ImageGdxDrawHelper

class ImageDrawHelper(
        val animationElement: IAnimationElement
        , val drawableElement: StageElement
        , val resource: BaseResource
) : AbstractElementDrawHelper(), ElementSnapDrawWorker {

    private var canvasHelper // 如果是Canvas绘制模式，就使用这个处理image相关内容
            : ImageCanvasDrawHelper? = null
    private var gdxHelper // 如果是LibGDX绘制模式，就使用这个来处理
            : ImageGdxDrawHelper? = null
    /**
     * Receives this object as its ElementSnapDrawWorker; in this class it is used only for drawing
     * while a movement route is being edited.
     */
    private var animationCanvasDrawHelper = AnimationCanvasDrawHelper(animationElement, drawableElement, this)
    private var animationElementHelper // 动画相关内容，移动步骤相关
            = AnimationElementHelper(this.drawableElement, this.animationElement)

    /**
     * Canvas mode is checked first, so if both modes were on only the Canvas helper is built. With
     * neither mode on both helpers stay null, and the render calls made through ?. do nothing.
     */
    init {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            this.canvasHelper = ImageCanvasDrawHelper(this.drawableElement, this.resource)
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            this.gdxHelper = ImageGdxDrawHelper(this.drawableElement, this.resource)
        }
    }

    /**
     * Declares InterruptedException so Java callers must handle it. The snapshot list is prepared
     * before the render helper is installed. false is returned when no mode is on or when the
     * current mode's helper was not built, for example if the mode changed after construction.
     */
    @Throws(InterruptedException::class)
    fun install(): Boolean {
        // 预处理快照列表
        this.animationElementHelper!!.installPlayHelper()
        // 处理实际需要的预处理部分
        return if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            if (this.canvasHelper != null) {
                this.canvasHelper!!.install()
            } else {
                false
            }
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            if (this.gdxHelper != null) {
                this.gdxHelper!!.install()
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        // 处理调整相关
        if (this.animationElementHelper!!.doesEditMovementPointWorking()) {
            // 当前处于编辑移动路线的模式中
            animationCanvasDrawHelper.drawMovementState(canvas, paint)
        } else {
            // Repeat drawing uses the "left" entry of linearAnalogMap. isAdd is true when that
            // entry has fewer than two values or its second value is negative: [10f, -5f] gives
            // true and [10f, 5f] gives false. Unlike the plain branch, this branch does not call
            // acceptChangeOnTime first.
            var offsets = drawableElement.linearAnalogMap["left"]
            //绘制重复元素
            if (drawableElement.queryRepeatSwitch() && offsets != null)
            {
                // 处理重复元素的渲染
                var isAdd = offsets.size < 2 || offsets[1] < 0.0f
                canvasHelper?.drawAtTimeByCanvasRepeat(canvas, paint, relativeTime, isAdd)
            }
            else
            {
                // 非处于编辑移动路线的模式中
                this.animationElementHelper!!.acceptChangeOnTime(relativeTime)
                // 绘制实际内容
                this.canvasHelper?.drawAtTimeByCanvas(canvas, paint, relativeTime)
            }
        }
    }

    /**
     * The real-time and LibGDX draw methods forward directly to their render helper; they neither
     * check the editing mode nor apply the animation state at a time.
     */
    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        this.canvasHelper?.drawRealTimeByCanvas(canvas, paint)
    }

    override fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        this.gdxHelper?.drawAtTime(canvas, paint, relativeTime)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        this.gdxHelper?.drawRealTime(canvas, paint)
    }

    fun shouldResetPositionWhenUp(): Boolean {
        return this.animationElementHelper!!.shouldResetPositionWhenUp()
    }

    fun resetPositionWhenUp() {
        this.animationElementHelper!!.resetPosition()
    }

    /**
     * The snapshot at index 0 is drawn as the real element and every other snapshot as non-real,
     * and count < maxCount is passed on as a flag. Nothing is drawn when the animation helper
     * returns no event helper.
     */
    private fun drawAttachmentForMovePoint(
            canvas: Canvas, paint: Paint, realElement: Boolean
            , index: Int, count: Int, maxCount: Int
    ) {
        val helper = this.animationElementHelper!!.queryEventHelper()
        if (helper != null) {
            BoardSnapCanvasAttachmentDrawHelper.drawAttachment(
                    this.drawableElement, canvas, paint
                    , realElement, !realElement, count < maxCount
                    , CanvasElementOperateDrawables.queryProvider(), helper.queryOperateHelper(), index
            )
        }
    }

    /**
     * Combines the check and the reset done separately by shouldResetPositionWhenUp and
     * resetPositionWhenUp into one call.
     */
    fun resetPositionIfNeed() {
        if (this.animationElementHelper!!.shouldResetPositionWhenUp()) {
            this.animationElementHelper!!.resetPosition()
        }
    }

    fun requestAnimationHelper(): AnimationElementHelper? {
        return this.animationElementHelper
    }

    /**
     * Sets the element's state to the snapshot's time before drawing, so the image is shown as it
     * stands at that moment, and then overlays the attachment for that snapshot.
     */
    override fun drawAtPositionWithIndex(canvas: Canvas, paint: Paint, snapshot: AnimationSnapshot, index: Int, count: Int, maxCount: Int) {
        this.animationElementHelper!!.acceptChangeOnTime(snapshot.time)
        // 处理展示
        this.canvasHelper?.drawAtTimeByCanvas(canvas, paint, snapshot.time)
        // 处理附件
        drawAttachmentForMovePoint(canvas, paint, index == 0, index, count, maxCount)
    }

    /**
     * Re-runs the same snapshot preparation as install without reinstalling the render helper, so
     * snapshots can be rebuilt on their own.
     */
    fun refreshSnapList() {
        this.animationElementHelper!!.installPlayHelper()
    }

}
