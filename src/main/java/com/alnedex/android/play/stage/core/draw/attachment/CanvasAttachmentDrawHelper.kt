/*
 * Draws an element's selection attachments on an Android Canvas: an outlined rectangle around the
 * element, and the delete and scale icons centred on its top-left and bottom-right corners. One
 * Paint is shared across calls. drawAttachmentBegin resets it, and drawAttachment sets stroke,
 * colour and shadow on it only when the rectangle is shown.
 */
package com.alnedex.android.play.stage.core.draw.attachment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.attachment.res.CanvasElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.attachment.res.ElementOperateDrawables

class CanvasAttachmentDrawHelper {
    companion object {
        private var mDrawPath: Path? = null

        fun drawAttachmentBegin(canvas: Canvas, paint: Paint) {
            paint.reset()
        }

        fun drawAttachment(stageElement: StageElement, canvas: Canvas, paint: Paint) {
            if (stageElement.showRect()) {
                // These settings stay on the paint, which is also passed to the icon draws below
                // and to later elements until the next reset.
                paint.strokeWidth = CanvasElementOperateDrawables.lineWidth
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#fbf9f8")
                paint.setShadowLayer(2f, 2f, 2f, Color.BLACK)
                canvas.drawRect(
                    stageElement.left.toFloat(), stageElement.top.toFloat(),
                    stageElement.left + stageElement.displayWidth, stageElement.top + stageElement.displayHeight,
                    paint
                )
            }
            if (stageElement.showDelete()) {
                CanvasElementOperateDrawables.getBitmap(ElementOperateDrawables.OPERATE_ACTION_DELETE)?.also {
                    // Integer half of the bitmap width: a 60-px icon gives 30, so its top-left
                    // lands at (left - 30, top - 30) and it is centred on the corner. The height
                    // is not used.
                    val halfSize = it.width / 2
                    canvas.drawBitmap(
                        it, stageElement.left.toFloat() - halfSize, stageElement.top.toFloat() - halfSize,
                        paint
                    )
                }
            }
            if (stageElement.showScale()) {
                CanvasElementOperateDrawables.getBitmap(ElementOperateDrawables.OPERATE_ACTION_SCALE)?.also {
                    // Same centring as the delete icon, but around the bottom-right corner (left +
                    // displayWidth, top + displayHeight).
                    val halfSize = it.width / 2
                    canvas.drawBitmap(
                        it, stageElement.left + stageElement.displayWidth - halfSize,
                        stageElement.top + stageElement.displayHeight - halfSize, paint
                    )
                }
            }
        }

        fun drawAttachmentEnd() {

        }
    }
}
