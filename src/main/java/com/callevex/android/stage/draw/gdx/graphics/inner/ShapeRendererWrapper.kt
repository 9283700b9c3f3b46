/*
 * Extends libGDX's ShapeRenderer to stroke a rectangle outline at a chosen line width, drawing
 * each of the four edges as a separate thick line.
 */
package com.callevex.android.stage.draw.gdx.graphics.inner

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ShapeRendererWrapper : ShapeRenderer() {

    fun drawRectWithLineWidth(x: Float, y: Float, width: Float, height: Float, lineWidth: Float) {
        drawCloseRectWithLineWidth(x, y, width, height, lineWidth)
    }

    private fun drawCloseRectWithLineWidth(x: Float, y: Float, width: Float, height: Float, lineWidth: Float) {

        // Edges are centred on the rectangle border, and the helpers below extend each edge by
        // half the line width past both ends so the corners come out filled; e.g. x=10, width=100,
        // lineWidth=4 gives a horizontal edge from 8 to 112.
        rectHorizontalLine(x, y, width, lineWidth)
        rectHorizontalLine(x, y + height, width, lineWidth)

        rectVerticalLine(x, y, height, lineWidth)
        rectVerticalLine(x + width, y, height, lineWidth)
    }


    private fun rectHorizontalLine(x: Float, y: Float, width: Float, lineWidth: Float) {
        val halfLineWidth = lineWidth / 2
        rectLine(x - halfLineWidth, y, x + width + halfLineWidth, y, lineWidth)
    }

    private fun rectVerticalLine(x: Float, y: Float, height: Float, lineWidth: Float) {
        val halfLineWidth = lineWidth / 2
        rectLine(x, y - halfLineWidth, x, y + height + halfLineWidth, lineWidth)
    }


    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ShapeRendererWrapper::class.java)
    }
}
