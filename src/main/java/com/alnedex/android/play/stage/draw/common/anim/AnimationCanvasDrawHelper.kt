/*
 * Draws the numbered path markers of an animation. The snapshots from the animation element are
 * visited in order. Each one is first passed to the snap draw worker with its zero-based position,
 * the total count and a cap. Its center is then marked with a background bitmap carrying its
 * one-based number, or with a plain circle when no bitmap is installed. The bitmap, text paint and
 * text size come from the shared resource provider, so its install must run first for bitmap
 * markers to appear.
 */
package com.alnedex.android.play.stage.draw.common.anim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.draw.common.resource.CommonCanvasDrawBitmapResourceNames
import com.alnedex.android.play.stage.draw.common.resource.CommonCanvasDrawResourceProvider
import com.alnedex.android.play.stage.draw.common.resource.CommonCanvasDrawTextSizeNames

class AnimationCanvasDrawHelper(
    private val animationElement: IAnimationElement,
    private val stageElement: StageElement,
    private val snapDrawWorker: ElementSnapDrawWorker
) {
    companion object {
        /**
         * Passed to the worker as maxCount on every call; nothing in this helper compares against
         * it.
         */
        private var MAX_POINT_COUNT = 3
    }


    fun drawMovementState(canvas: Canvas, paint: Paint) {
        drawMovementPointsAndElement(canvas, paint, snapDrawWorker)
    }

    private fun drawMovementPointsAndElement(
        canvas: Canvas,
        paint: Paint,
        snapDrawWorker: ElementSnapDrawWorker
    ) {
        // An empty list draws nothing and leaves the caller's paint untouched.
        val snapList = animationElement.querySnapList()
        if (snapList.isEmpty()) {
            return
        }

        // This changes the caller's paint, which stays red after returning; the fallback circles
        // take this color.
        paint.color = Color.RED
        // Looked up once per call, so every point in one call uses the same marker style.
        val bgBitmap: Bitmap? =
            CommonCanvasDrawResourceProvider
                .queryBitmap(CommonCanvasDrawBitmapResourceNames.MOVEMENT_CIRCLE_BG)

        // A single snapshot is position 0 of a total of 1 and is labelled 1.
        if (snapList.size < 2) {
            val snapshot = snapList.first()
            snapDrawWorker.drawAtPositionWithIndex(canvas, paint, snapshot, 0, 1, MAX_POINT_COUNT)
            drawMovementPointItem(bgBitmap, snapshot.center_x, snapshot.center_y, 0, canvas, paint)
        } else {
            val pointTotalCount = snapList.size
            // Each pass draws the following snapshot, and only the first pass also draws the
            // start, so every snapshot is drawn once in order. For three snapshots, pass 0 draws 0
            // and 1 and pass 1 draws 2, labelled 1 to 3.
            for (index in 0..snapList.size - 2) {
                val curSnap = snapList[index]
                val nextSnap = snapList[index + 1]
                if (index == 0) {
                    //起点位置额外绘制一层圈
                    snapDrawWorker.drawAtPositionWithIndex(
                        canvas,
                        paint,
                        curSnap,
                        index,
                        pointTotalCount,
                        MAX_POINT_COUNT
                    )
                    drawMovementPointItem(
                        bgBitmap,
                        curSnap.center_x,
                        curSnap.center_y,
                        index,
                        canvas,
                        paint
                    )
                }

                snapDrawWorker.drawAtPositionWithIndex(
                    canvas,
                    paint,
                    nextSnap,
                    index + 1,
                    pointTotalCount,
                    MAX_POINT_COUNT
                )
                drawMovementPointItem(
                    bgBitmap,
                    nextSnap.center_x,
                    nextSnap.center_y,
                    index + 1,
                    canvas,
                    paint
                )
                if (index == snapList.size - 2) {
                    break
                }
            }
        }
    }

    private fun drawMovementPointItem(
        bgBitmap: Bitmap?,
        cx: Float,
        cy: Float,
        index: Int,
        canvas: Canvas,
        paint: Paint
    ) {
        var bgBitmapInner = bgBitmap
        if (bgBitmapInner != null) {
            // The integer halves of the bitmap size center it on the point: a 40 by 40 bitmap at
            // (100, 60) is drawn from (80, 40).
            canvas.drawBitmap(
                bgBitmapInner,
                cx - bgBitmapInner.width / 2,
                cy - bgBitmapInner.height / 2,
                paint
            )


            // The provider hands out one shared paint, so color, size and alignment are set again
            // on every call.
            val textPaint = CommonCanvasDrawResourceProvider.queryTextPaint()
            textPaint.color = Color.WHITE
            textPaint.textSize = CommonCanvasDrawResourceProvider.queryTextSize(
                CommonCanvasDrawTextSizeNames.MOVEMENT_TEXT
            )
            textPaint.textAlign = Paint.Align.CENTER

            val fontMetrics = textPaint.fontMetrics
            // Shifts the baseline so the glyph box is centered on cy: with top -30 and bottom 8
            // the baseline sits at cy + 11.
            val textY = (cy) - (fontMetrics.top + fontMetrics.bottom) / 2
            //绘制文本
            canvas.drawText((index + 1).toString(), cx, textY, textPaint)
        } else {
            // Fallback when no bitmap was installed: a radius-10 circle in the paint set above,
            // with no number.
            canvas.drawCircle(cx, cy, 10f, paint)
        }
    }
}
