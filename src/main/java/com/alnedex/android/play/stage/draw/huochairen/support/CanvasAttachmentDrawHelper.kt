/*
 * Draws the outline and the delete and add icons around one stage element, then reports its touch
 * rect and icon hit boxes to a MovementEventHelper. The caller's paint is reset first. The outline
 * is drawn solid for real elements and dashed otherwise, and only when showRect() is true; the
 * touch rect is sent only in that case. The delete icon sits on the top-left corner and the add
 * icon on the top-right. A hidden icon is reported as an all-zero box, and a missing bitmap
 * reports nothing.
 */
package com.alnedex.android.play.stage.draw.huochairen.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.movement.MovementEventHelper
import com.alnedex.android.play.stage.draw.resource.OperateBitmapProvider

class CanvasAttachmentDrawHelper {

    companion object {

        private var mDrawPath: Path? = null
        /**
         * Outline stroke width; the init block sets the same value again.
         */
        private var lineWidth = 6f

        init {
            lineWidth = 6f
        }

        fun drawAttachmentBegin(canvas: Canvas, paint: Paint) {
        }

        fun drawAttachmentEnd() {
        }

        /**
         * A dash pattern of 8 on and 16 off, created once and shared by all calls.
         */
        private val pathEffect = DashPathEffect(floatArrayOf(8f, 16f), 0f)

        /**
         * Call this once for each element with a distinct index, so the helper can tell apart the
         * rects and icon boxes of different elements.
         */
        fun drawAttachment(
            stageElement: StageElement,
            canvas: Canvas,
            paint: Paint,
            realElement: Boolean,
            showDelete: Boolean,
            showAdd: Boolean,
            operateBitmapProvider: OperateBitmapProvider,
            movementEventHelper: MovementEventHelper,
            index: Int
        ) {

            // The reset clears state from earlier drawing so that only the settings below apply.
            paint.reset()

            // Any value other than true skips the outline and the sync call.
            if(stageElement.showRect() == true){
                paint.strokeWidth = lineWidth
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#7766FF")
                // Elements that are not real are outlined with a dashed line
                if (realElement.not()) {
                    paint.pathEffect = pathEffect
                } else {
                    paint.pathEffect = null
                }

                // For example, left 10, top 20, width 50 and height 30 give (10,20)-(60,50).
                canvas.drawRect(
                    stageElement.left.toFloat(),
                    stageElement.top.toFloat(),
                    stageElement.left + stageElement.displayWidth.toFloat(),
                    stageElement.top + stageElement.displayHeight.toFloat(),
                    paint
                )

                // The element's rect is sent only here, alongside a visible outline.
                movementEventHelper.sync(stageElement, index)
            }

            if (showDelete) {
                // If no bitmap is found under this name, nothing is drawn or sent for the icon.
                val bitmap: Bitmap? = operateBitmapProvider.query("delete")

                if (null != bitmap) {
                    // Half of bitmap.width, rounded down, is subtracted from both coordinates to
                    // center the icon on the top-left corner.
                    canvas.drawBitmap(
                        bitmap,
                        stageElement.left.toFloat() - bitmap.width / 2,
                        stageElement.top.toFloat() - bitmap.width / 2,
                        paint
                    )

                    // For left 10, top 20 and a 30-pixel icon (half is 15), the box is
                    // (-5,5)-(25,35).
                    movementEventHelper.syncForOperate(
                        "delete",
                        index,
                        stageElement.left.toFloat() - bitmap.width / 2,
                        stageElement.top - bitmap.width / 2,
                        stageElement.left.toFloat() + bitmap.width / 2,
                        stageElement.top + bitmap.width / 2
                    )
                }
            } else {
                // When hidden, the icon is sent as a zero box rather than omitted.
                movementEventHelper.syncForOperate("delete", index, 0f, 0f, 0f, 0f)
            }

            if (showAdd) {
                val bitmap: Bitmap? = operateBitmapProvider.query("add")

                if (null != bitmap) {
                    // Centered on the top-right corner, x = left + displayWidth.
                    canvas.drawBitmap(
                        bitmap,
                        (stageElement.left + stageElement.displayWidth.toFloat()) - bitmap.width / 2,
                        stageElement.top.toFloat() - bitmap.width / 2,
                        paint
                    )

                    // For left 10, top 20, width 50 and a 30-pixel icon, the box is
                    // (45,5)-(75,35).
                    movementEventHelper.syncForOperate(
                        "add",
                        index,
                        stageElement.left.toFloat() + stageElement.displayWidth.toFloat() - bitmap.width / 2,
                        stageElement.top - bitmap.width / 2,
                        stageElement.left.toFloat() + stageElement.displayWidth.toFloat() + bitmap.width / 2,
                        stageElement.top + bitmap.width / 2
                    )
                }
            } else {
                movementEventHelper.syncForOperate("add", index, 0f, 0f, 0f, 0f)
            }
        }

    }
}
