/*
 * Draws the selection decorations of one stage element and reports their touch areas to a
 * BoardSnapOperateHelper. drawAttachment resets the caller's paint. It can outline the element's
 * display rectangle, dashed when the element is not real. It then draws a delete icon centered on
 * the top-left corner and an add icon centered on the top-right corner. Each icon's hit box is
 * sent under its name and the element index, and a hidden icon is sent as an all-zero box. The
 * begin and end hooks draw nothing.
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
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardSnapOperateHelper
import com.alnedex.android.play.stage.draw.resource.OperateBitmapProvider

class BoardSnapCanvasAttachmentDrawHelper {

    companion object {

        private var mDrawPath: Path? = null
        /**
         * Stroke width of the outline rectangle; the init block assigns the same 6f.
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
         * Dashes of 8 drawn and 16 skipped from phase 0, shared by every call.
         */
        private val pathEffect = DashPathEffect(floatArrayOf(8f, 16f), 0f)

        /**
         * index keys what the helper stores for this element, so each element must be drawn with
         * its own index for its outline and icon boxes to stay separate.
         */
        fun drawAttachment(
            stageElement: StageElement,
            canvas: Canvas,
            paint: Paint,
            realElement: Boolean,
            showDelete: Boolean,
            showAdd: Boolean,
            operateBitmapProvider: OperateBitmapProvider,
            boardSnapOperateHelper: BoardSnapOperateHelper,
            index: Int
        ) {

            // Starts from a default paint so color, style or dash settings left by earlier drawing
            // do not leak into the outline or the icon bitmaps.
            paint.reset()

            // Only a result equal to true draws the outline; any other result skips both the
            // rectangle and the touch-rect sync below.
            if (stageElement.showRect() == true) {
                paint.strokeWidth = lineWidth
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#7766FF")

                // Elements that are not real are outlined with a dashed line
                if (realElement.not()) {
                    paint.pathEffect = pathEffect
                } else {
                    paint.pathEffect = null
                }
                // The rectangle spans the display size from the top-left corner: left 100, top 50,
                // width 200 and height 80 give (100,50)-(300,130).
                canvas.drawRect(
                    stageElement.left.toFloat(),
                    stageElement.top.toFloat(),
                    stageElement.left + stageElement.displayWidth.toFloat(),
                    stageElement.top + stageElement.displayHeight.toFloat(),
                    paint
                )

                // The touch rect is sent only when the outline is drawn, so an element without an
                // outline sends none on this call.
                boardSnapOperateHelper.syncTouchRect(stageElement, index)
            }

            if (showDelete) {
                // The icon is looked up by name on every call; a null bitmap draws nothing and
                // sends no box, unlike the hidden case, which sends zeros.
                val bitmap: Bitmap? = operateBitmapProvider.query("delete")

                if (null != bitmap) {
                    // Both offsets subtract half of bitmap.width using integer division (width 41
                    // gives 20), which centers a square icon on the top-left corner.
                    canvas.drawBitmap(
                        bitmap,
                        stageElement.left.toFloat() - bitmap.width / 2,
                        stageElement.top.toFloat() - bitmap.width / 2,
                        paint
                    )

                    // The box extends half an icon width around the corner: left 100, top 50 and a
                    // 40-pixel icon give (80,30)-(120,70).
                    boardSnapOperateHelper.syncForOperate(
                        "delete",
                        index,
                        stageElement.left.toFloat() - bitmap.width / 2,
                        stageElement.top - bitmap.width / 2,
                        stageElement.left.toFloat() + bitmap.width / 2,
                        stageElement.top + bitmap.width / 2
                    )
                }
            } else {
                // A hidden icon is reported as a zero-size box at the origin instead of being
                // skipped.
                boardSnapOperateHelper.syncForOperate("delete", index, 0f, 0f, 0f, 0f)
            }

            if (showAdd) {
                val bitmap: Bitmap? = operateBitmapProvider.query("add")

                if (null != bitmap) {
                    // The add icon is centered on the top-right corner at left + displayWidth.
                    canvas.drawBitmap(
                        bitmap,
                        (stageElement.left + stageElement.displayWidth.toFloat()) - bitmap.width / 2,
                        stageElement.top.toFloat() - bitmap.width / 2,
                        paint
                    )

                    // Left 100, top 50, width 200 and a 40-pixel icon give the box
                    // (280,30)-(320,70).
                    boardSnapOperateHelper.syncForOperate(
                        "add",
                        index,
                        stageElement.left.toFloat() + stageElement.displayWidth.toFloat() - bitmap.width / 2,
                        stageElement.top - bitmap.width / 2,
                        stageElement.left.toFloat() + stageElement.displayWidth.toFloat() + bitmap.width / 2,
                        stageElement.top + bitmap.width / 2
                    )
                }
            } else {
                // A hidden add icon is also reported as a zero box so that its entry for this
                // index is still sent.
                boardSnapOperateHelper.syncForOperate("add", index, 0f, 0f, 0f, 0f)
            }
        }

    }
}
