/*
 * Routes the three attachment drawing steps to the Android canvas helper or the libGDX helper,
 * depending on which paint mode PaintArgUtil reports as on. The steps are begin, the per-element
 * draw and end. Each step pulls that mode's own canvas and paint out of the same paint argument
 * map. A caller runs begin once, then drawAttachment for each element, then end. The canvas check
 * comes first, so it wins if both modes report on; if neither is on, every step does nothing.
 */
package com.alnedex.android.play.stage.core.draw.attachment

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.util.AndroidPaintArgUtil
import com.callevex.android.stage.draw.gdx.util.GdxPaintArgUtil

/**
 * 画布上的操作图标的绘制帮助类
 */
class AttachmentDrawGlobalHelper {
    companion object {
        /**
         * 绘制图标开始处理
         */
        fun drawAttachmentBegin(paintArg: Map<String, Any>) {
            // Begin prepares the shared drawing state that the following drawAttachment calls use:
            // the canvas helper resets the paint, and the libGDX helper sets the shape colour.
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
                val canvas = AndroidPaintArgUtil.getCanvas(paintArg)
                val paint = AndroidPaintArgUtil.getPaint(paintArg)
                CanvasAttachmentDrawHelper.drawAttachmentBegin(canvas, paint)
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
                val canvas = GdxPaintArgUtil.getCanvas(paintArg)
                val paint = GdxPaintArgUtil.getPaint(paintArg)
                GdxAttachmentDrawHelper.drawAttachmentBegin(canvas, paint)
            }
        }

        /**
         * 画布显示元素，显示元素信息并用图标标记出来
         */
        fun drawAttachment(stageElement: StageElement, paintArg: Map<String, Any>) {
            // The mode is checked again on every call, so a mode change between begin and draw
            // sends the draw to the other helper.
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
                val canvas = AndroidPaintArgUtil.getCanvas(paintArg)
                val paint = AndroidPaintArgUtil.getPaint(paintArg)
                CanvasAttachmentDrawHelper.drawAttachment(stageElement, canvas, paint)
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
                val canvas = GdxPaintArgUtil.getCanvas(paintArg)
                val paint = GdxPaintArgUtil.getPaint(paintArg)
                GdxAttachmentDrawHelper.drawAttachment(stageElement, canvas, paint)
            }
        }

        /**
         * 绘制图标结束处理
         */
        fun drawAttachmentEnd() {
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
                CanvasAttachmentDrawHelper.drawAttachmentEnd()
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
                GdxAttachmentDrawHelper.drawAttachmentEnd()
            }
        }
    }
}
