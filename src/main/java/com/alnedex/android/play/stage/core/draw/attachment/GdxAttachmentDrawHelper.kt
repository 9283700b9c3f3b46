/*
 * Draws an element's selection attachments through libGDX. It first draws a fixed-width rectangle
 * around the element with the canvas's ShapeRenderer, then the delete and scale icon textures with
 * its SpriteBatch. Positions go through CoordinateAxisUtil, and the rectangle's origin is placed
 * displayHeight below the converted top. Unlike the canvas helper, it draws the rectangle for
 * every element without checking showRect. Icon size comes from OPERATE_ICON_SIZE rather than from
 * the texture.
 */
package com.alnedex.android.play.stage.core.draw.attachment

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.attachment.res.ElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.attachment.res.GdxElementOperateDrawables
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil

class GdxAttachmentDrawHelper {
    companion object {
        var SELECT_LINE_WIDTH = 8f
            private set

        /**
         * argb8888ToColor writes into the renderer's own Color object, so the red stays on it for
         * the rectangles drawn afterwards.
         */
        fun drawAttachmentBegin(canvas: GdxCanvas, paint: GdxPaint) {
            // 直接改写画笔当前颜色为红色
            Color.argb8888ToColor(canvas.shapeRenderer.color, 0xFFFF0000.toInt())
        }

        fun drawAttachment(stageElement: StageElement, canvas: GdxCanvas, paint: GdxPaint) {
            canvas.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            canvas.shapeRenderer.drawRectWithLineWidth(
                CoordinateAxisUtil.getGdxLeft(stageElement.left),
                CoordinateAxisUtil.getGdxTop(stageElement.top) - stageElement.displayHeight,
                stageElement.displayWidth,
                stageElement.displayHeight,
                SELECT_LINE_WIDTH
            )
            // The shape renderer is ended before the sprite batch begins, since libGDX expects
            // only one of these batchers to be active at a time.
            canvas.shapeRenderer.end()
            drawOperateIcons(stageElement, canvas, paint)
        }

        private fun drawOperateIcons(stageElement: StageElement, canvas: GdxCanvas, paint: GdxPaint) {
            // getOperateImageTexture can block this thread while the textures are still being
            // created, so drawing stalls between begin and end until they exist.
            canvas.spriteBatch.begin()
            if (stageElement.showDelete()) {
                // Centred on the top-left corner, as in canvas mode.
                val deleteBitmap =
                    GdxElementOperateDrawables.getOperateImageTexture(ElementOperateDrawables.OPERATE_ACTION_DELETE)
                // Icons are drawn at OPERATE_ICON_SIZE whatever the texture's size. With 60, the
                // half size is 30f, so the icon's centre lands on the converted corner point.
                val halfSize = ElementOperateDrawables.OPERATE_ICON_SIZE / 2f
                canvas.spriteBatch.draw(
                    deleteBitmap,
                    CoordinateAxisUtil.getGdxLeft(stageElement.left) - halfSize,
                    CoordinateAxisUtil.getGdxTop(stageElement.top) - halfSize,
                    ElementOperateDrawables.OPERATE_ICON_SIZE.toFloat(),
                    ElementOperateDrawables.OPERATE_ICON_SIZE.toFloat()
                )
            }
            if (stageElement.showScale()) {
                val scaleBitmap =
                    GdxElementOperateDrawables.getOperateImageTexture(ElementOperateDrawables.OPERATE_ACTION_SCALE)
                val halfSize = ElementOperateDrawables.OPERATE_ICON_SIZE / 2f
                canvas.spriteBatch.draw(
                    scaleBitmap,
                    CoordinateAxisUtil.getGdxLeft(stageElement.left + stageElement.displayWidth) - halfSize,
                    CoordinateAxisUtil.getGdxTop(stageElement.top + stageElement.displayHeight) - halfSize,
                    ElementOperateDrawables.OPERATE_ICON_SIZE.toFloat(),
                    ElementOperateDrawables.OPERATE_ICON_SIZE.toFloat()
                )
            }
            canvas.spriteBatch.end()
        }

        fun drawAttachmentEnd() {

        }
    }
}
